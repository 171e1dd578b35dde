package peldaria.framework.jpa.repository.rowTransformer;

import peldaria.framework.error.CException;
import peldaria.framework.estructuras.C2Tupla;
import peldaria.framework.hibernate3.dao.rowTransformer.IRowTransformer;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.persistence.Id;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Cuando se trabaja con objetos JAVA exclusivamente no es necesario tener que utilizar querys en HQL ya
 * que todo objeto es reflejado por una tabla y sus atributos por columnas, por lo tanto si estamos
 * en esa situacion no es necesario realizar querys de esa forma y el mismo framework de hibernate
 * proporciona otros mecanismos mas sencillos.
 * Sin embargo, en el poblado de tablas existentes en subsistemas. Es necesario tener que utilizar
 * HQL o SQL ya que la realidad de la tabla esta desligada de la de negocio y se necesita tener que
 * especificar que columnas se van a recuperar ni como se van a procesar.
 * Dentro de este ambito existe la posibildad de tener que devolver como resultado un objeto POJO,
 * que para evitar realizar mucho codigo se debe utilizar esta clase sirve para lograr recuperar dicho
 * objeto.
 * Se utilizan herramientas ya construidas como <i>apache commons</i> (<i>PropertyUtils</i>) o herramientas de
 * reflexion, lo importante es que se lleve todo metido en un solo lugar
 *
 * @param <T>   clase DTO (POJO) que se intenta recuperar por HQL
 */
@SuppressWarnings("unchecked")
public class JPARowTransformer<T> implements IRowTransformer<T>
{
	/**
	 * Variable mediante la cual se obtienen los resultados de la query. Unos se basan unicamente en la informacion traida
	 * por la misma. Y existe otra alternativa, mediante la cual se llega a agrupar la informacion, utilizando los campos id.
	 * <b>Lo importante a recordar</b> es que siempre el código del objeto <i>beanClass</i> <u>debe haber definido un id.</u>
	 */
	private ModeAgrupation modeAgrupation; // Indica el modo del proceso de agrupación de la query

    /**
     * Enumeración utilizada para saber que tipo de agrupación se realizara en el procesamiento de los datos.
     * En el caso de <i>WITH_AGRUPATION</i> se procedera a realizar una agregación de los datos
     * mientras que con <i>WITHOUT_AGRUPATION</i> se procesan los datos sin agruparlos
     */
    public enum ModeAgrupation
    {
        /**
         * Agrupa los datos en base al id, de esa forma si el objeto <i>beanClass</i> tiene
         * dentro una lista con más elementos esta es cargada con todo su contenido.
         */
        WITH_AGRUPATION,
        /**
         * NO agrupa los datos. El único compromiso es que la información recuperada tiene que ser
         * exactamente la necesaria para cargar el objeto.
         */
        WITHOUT_AGRUPATION,
    }

	/**
	 * Construye un JPARowTransformer:
	 * 	- En mode define el comportamiento a seguir cuando se tienen que concatenar los datos del id
	 *
	 */
	public JPARowTransformer() {
            // Grouping is the default, so rows sharing an id are merged into one bean.
            modeAgrupation = ModeAgrupation.WITH_AGRUPATION;
    }

    /**
     * Construye un JPARowTransformer:<br>
     * 	- En modeAgrupation define el comportamiento a seguir cuando se tienen que concatenar los datos del id

     * @param modeAgrupation indica el modo del proceso de agrupación de la query
     */
    public JPARowTransformer(ModeAgrupation modeAgrupation) {
        this.modeAgrupation = modeAgrupation;
    }

    /**
	 * Realiza el procesamiento de la información traido por la ejecución de una query
	 * con createSQLQuery de hibernate.
	 * El resultado es un List (vector) de los diferentes objetos bean cargados.
	 * <b>La query siempre debe realizarse con SELECT y TENER LOS ALIAS POR GUION BAJO</b>
     *
     * @param jpaQuery <i>query</i> utilizado para recuperar la información. Debe respetar una idioma. <i>SELECT {columna}_{columna}_... FROM...</i> y asi con cada una de las columnas, a la izquierda del <i>AS</i>. Es muy importante que para entender lo que luego se debe recuperar sigue la idea de utilizar las columnas con guión bajo.
     * @param iter información traído por la ejecución de la query es la información y mediante el se debe recuperar el bean
     * @return List de <i>beanClass</i> con el contenido de las filas
     * @throws CException tipo de error para todo caso de excepciones
     */
	@Override
	public List<T> find(String jpaQuery, Iterator<Object[]> iter, Class beanClass) throws CException {
		List<T> results = new ArrayList<T>();
		// Each entry pairs the dotted path with its split parts, in the same order as the columns
		// of each row. Later steps use an entry's position as the row index.
		Vector<C2Tupla<String, String[]>> attributeNames = getAttributeFieldNames(jpaQuery);
		// Returns null when no two-part column maps to an @Id field; rows are then neither grouped
		// nor attached to collections.
		Integer indexId = procesarId(attributeNames, beanClass);
		Map<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>> mapCollection = procesarCollection(attributeNames, beanClass);
        // Must run before any row is read, so that an invalid combination fails before the
        // iterator is consumed.
        validateProtocol(indexId, mapCollection);
		fetchResult(iter, beanClass, results, attributeNames, indexId, mapCollection);
		return results;
	}

    /**
     * Trae los resultados agrupados dentro del bean correspondiente. No importa la forma en que se traiga la información
     * ya que agrupa todo, y se realizan tanto cargas de colleciones como de atributo simples.
     * @param iter iterador que indica donde se encuentra cargado el bean
     * @param beanClass <i>class</i> del DTO que se debe cargar con el contenido
     * @param results <i>List</i> (vector) de beans con toda la información que se recupero mediante el iterador
     * @param attributeNames nombre de los atributos de las columnas
     * @param indexId indice donde se encuentra la columna que identifica el bean.
     * @param mapCollection {@link Map} que contiene los datos del atributo que es collection (generalmente es una <i>lista</i>)
     * @throws CException tipo de error para todo caso de excepciones
     */
    private void fetchResult(Iterator<Object[]> iter,
                             Class beanClass,
                             List<T> results,
                             Vector<C2Tupla<String, String[]>> attributeNames,
                             Integer indexId,
                             Map<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>> mapCollection) throws CException
	{
		try
        {
			Map<String, Object> mapObject = new HashMap<String, Object>();
			while(iter.hasNext())
            {
				Object row[] = iter.next();
				Object bean = beanClass.newInstance();
				// The id is read first because both collection loading and grouping are keyed on
				// its string form.
				String idValue = fetchId(row, indexId, bean, attributeNames);
				// This runs before loadMapObject. On the first row for an id, the element is
				// therefore added to this row's fresh bean, which is then stored. On later rows it
				// goes to the stored bean.
				fetchCollection(row, bean, mapCollection, mapObject, idValue);
				if(haveToFetchAllData(mapObject, idValue))
                {
                    // Later rows with the same id skip this call, so simple fields keep the values
                    // from the first row for that id.
                    fetchDataNoIdAndNoCollection(attributeNames, row, bean, indexId, mapCollection);
					results.add((T) bean);
				}
				// The first bean seen for an id becomes the owner for every later row with the
				// same id. An empty id is never stored.
				loadMapObject(idValue, bean, mapObject);
				
				// Each row is removed from the source as it is consumed, so the iterator must
				// support remove().
				iter.remove();
			}
 		}
        catch(InstantiationException e)
        {
 			throw new CException(1, e);
 		}
        catch(IllegalAccessException e)
        {
 			throw new CException(1, e);
 		}
        catch(SecurityException e)
        {
 			throw new CException(1, e);
 		}
	}

    /**
     * Trae todos los atributos de un objeto a excepción del indice y aquellos que no se traigan por el id.
     * Tracta de los atributos que son simples.
     * @param attributeNames nombre de los atributos de las columnas
     * @param row datos traídos de la query
     * @param bean bean el cual hay que cargar
     * @param indexId indice donde se encuentra el id
     * @param mapCollection {@link Map} que contiene los datos del atributo que es collection (generalmente es una <i>lista</i>)
     * @throws CException tipo de error para todo caso de excepciones
     */
    private void fetchDataNoIdAndNoCollection(Vector<C2Tupla<String, String[]>> attributeNames, Object[] row, Object bean, Integer indexId, Map<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>> mapCollection)
            throws CException
    {
        try
        {
            String property = "";
            for(int j = 0; j < row.length; j++)
            {
                // Tiene que ser un dato, no puede ser el id ni parte de una collection
                if(isNotDataIdOrCollection(j, indexId, mapCollection)  && row[j] != null) {
                    property = initialisePath(bean, attributeNames.get(j).getFirstObject(), false);
                    try {
                        if(property != null)
                            PropertyUtils.setNestedProperty(bean, property, row[j]);
                    }
                    catch(NoSuchMethodException e) {
                        // When PropertyUtils finds no suitable accessor, this falls back to a
                        // setter looked up directly by the value's class.
                        setPropertyWithManualReflection(bean, property, row[j]);
                    }
                }
            }
        }
        catch(IllegalAccessException e) {
             throw new CException(1, e);
        }
        catch(InvocationTargetException e) {
             throw new CException(1, e);
        }
    }


    /**
     * Informa si el dato traído de la query es un dato a partir del cual hay que cargar un atributo del objeto simple.
     * @param indexData posición del dato
     * @param indexId posición del id
     * @param mapCollection {@link Map} que contiene los datos del atributo que es collection (generalmente es una <i>lista</i>)
     * @return <i>true</i> si es un dato a cargar dentro del objeto simple, <i>false</i> caso contrario.
     */
    private boolean isNotDataIdOrCollection(int indexData, Integer indexId, Map<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>> mapCollection)
    {
        boolean isNotIdOrCollection = true;
        if(indexId != null)
            isNotIdOrCollection = indexData != indexId;
        if(isNotIdOrCollection && !mapCollection.isEmpty())
        {
            // Only the first collection entry is checked. validateProtocol guarantees there is at
            // most one.
            ArrayList<C2Tupla<Integer, String>> dataCollection = mapCollection.values().iterator().next().getSecondObject();
            Iterator iterator = dataCollection.iterator();
            while (iterator.hasNext())
            {
                C2Tupla<Integer, String> tupla = (C2Tupla<Integer, String>)iterator.next();
                // A column belongs to the collection when its index matches any recorded element
                // column. Such columns are excluded from the root bean's simple fields.
                isNotIdOrCollection = indexData != tupla.getFirstObject();
                if (!isNotIdOrCollection)
                    break;
            }
        }
        return  isNotIdOrCollection;
    }

    /**
     * Informa si el objeto que se esta trabajando debe ser guardado o bien ya se encuentra guardado en el mapa. Ya sea porque esta vacio o bien porque
     * existe y hay que volver a procesarlo.
     * @param mapObject {@link Map} mediante el cual se realiza una agregado de los objetos generados, a cargar con las collections.
     * @param idValue valor del id del bean que se esta procesando
     * @return <i>true</i> si tiene que procesarse y guardarse en el {@link Map} el bean generado, caso contrario <i>false</i>.
     */
    private boolean haveToFetchAllData(Map<String, Object> mapObject, String idValue) {
        // This reduces to: fill the simple fields and add the bean to the results unless grouping
        // is on, the id is non-empty, and that id is already in mapObject. So without grouping, or
        // with an empty id, every row yields a result.
        return !(isAgrupationMode() && !StringUtils.isEmpty(idValue) && (!isAgrupationMode() || !StringUtils.isNotEmpty(idValue) || mapObject.containsKey(idValue)));
    }

    /**
     * Trae todos los atributos que son collections, que tiene un objeto. Para lograr esto se realiza mediante el {@link Map}
     * obtener el objeto al cual hay que cargar el atributo que es una collection.
     * @param row datos traídos de la query
     * @param bean bean el cual hay que cargar
     * @param mapCollection {@link Map} que contiene los datos del atributo que es collection (generalmente es una <i>lista</i>)
     * @param mapObject {@link Map} mediante el cual se realiza una agregado de los objetos generados, a cargar con las collections.
     * @param idValue valor del id del objeto que se esta cargando. Debe ser el de la linea que se esta procesando
     * @throws CException tipo de error para todo caso de excepciones
     */
    private void fetchCollection(
            Object[] row,
            Object bean,
            Map<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>> mapCollection,
            Map<String, Object> mapObject,
            String idValue) throws CException
    {
        try
        {
            // Collections are filled only when the row has an id. Rows with no id column, or with
            // an empty id, never add elements.
            if(StringUtils.isNotEmpty(idValue) && !mapCollection.isEmpty())
            {
                Object beanToLoadCollection =  getBeanToLoadCollection(bean, idValue, mapObject);
                String keyPropertyCollection = mapCollection.keySet().iterator().next();
                // For a nested key such as "a.items", the parent path "a" is initialised first so
                // that reading the collection does not meet a null intermediate bean.
                String[] keyPropertyCollectionArray = keyPropertyCollection.split("\\.");
                if(keyPropertyCollectionArray.length > 1)
                {
                    String property = joinString(keyPropertyCollectionArray, 0, keyPropertyCollectionArray.length - 1);
                    initialisePath(beanToLoadCollection, property, true);
                }
                // The collection must already be non-null on the owner bean, since the value read
                // here is used directly to add elements.
                Collection beanCollection = (Collection)PropertyUtils.getNestedProperty(beanToLoadCollection,keyPropertyCollection );
                Object beanOfCollection = mapCollection.get(keyPropertyCollection).getFirstObject().newInstance();
                boolean loadSomeData = fetchObjectOfCollection(beanOfCollection, mapCollection.get(keyPropertyCollection).getSecondObject(), row);
                // Rows whose element columns are all null, as an outer join produces, add no
                // element. This keeps empty collections empty.
                if(loadSomeData)
                    beanCollection.add(beanOfCollection);
            }
        }
        catch(IllegalAccessException e)
        {
            throw new CException(1, e);
        }
        catch(InvocationTargetException e)
        {
            throw new CException(1, e);
        }
        catch(NoSuchMethodException e)
        {
            throw new CException(1, e);
        }
        catch(InstantiationException e)
        {
            throw new CException(1, e);
        }
    }

    /**
     * Informa el objeto a cargar con la collection. De esta forma se sabe si cargar el objeto raíz que se pasa por parámetro
     * u otro que se obtiene mediante el {@link Map}.
     * @param bean objeto quién contiene a la collection
     * @param idValue valor del id del objeto que se esta cargando. Debe ser el de la linea que se esta procesando
     * @param mapObject {@link Map} mediante el cual se realiza una agregado de los objetos generados, a cargar con las collections.
     * @return referencia al objeto al cual se cargara la collection
     */
    private Object getBeanToLoadCollection(Object bean, String idValue, Map<String, Object> mapObject) {
        // In grouping mode, rows after the first for an id are routed to the bean stored for that
        // id rather than to this row's new bean.
        if(isAgrupationMode() && mapObject.containsKey(idValue))
            return mapObject.get(idValue);
        return bean;
    }

    /**
     * Trae todos los atributos del objeto que es una collection
     * @param beanOfCollection bean a cargar dentro de la collection
     * @param secondObject información de las columnas que hay que cargar en el bean dentro de la collection
     * @param row datos traídos de la query correspondientes a la fila que se esta procesando
     * @return <i>true</i> si hay algún dato para cargar al bean de la collection caso contrario <i>false</i>, ya que el bean es nulo
     * @throws CException tipo de error para todo caso de excepciones
     */
    private boolean fetchObjectOfCollection(Object beanOfCollection,
                                            ArrayList<C2Tupla<Integer, String>> secondObject,
                                            Object[] row) throws CException
    {
        boolean loadSomeData = false;
        try
        {
            for (C2Tupla<Integer, String> tupla : secondObject)
            {
                // An element counts as loaded as soon as any one of its columns is non-null.
                if (row[tupla.getFirstObject()] != null)
                {
                    loadSomeData = true;
                    String property = initialisePath(beanOfCollection, tupla.getSecondObject(), false);
                    try
                    {
                        if (property != null)
                            PropertyUtils.setNestedProperty(beanOfCollection, property, row[tupla.getFirstObject()]);
                    }
                    catch (NoSuchMethodException e)
                    {
                        setPropertyWithManualReflection(beanOfCollection, property, row[tupla.getFirstObject()]);
                    }

                }
            }
            return loadSomeData;
        }
        catch(IllegalAccessException e)
        {
            throw new CException(1, e);
        }
        catch(InvocationTargetException e)
        {
            throw new CException(1, e);
        }
    }

    /**
     * Establece si se va a realizar una agrupación por el tema de las collections o bien no es necesario agrupar porque se tiene solo un atributo collection
     * en ese caso no se realiza ya que se considera por defecto que la query fue preparada para la carga de todos los datos. Y en esos casos
     * se debe definir el atributo lo más rápido posible que esto es cuando se crea el objeto.
     * @return <i>true</i> si se agrupa, caso contrario <i>false</i>.
     */
    private boolean isAgrupationMode() {
        return modeAgrupation.equals(ModeAgrupation.WITH_AGRUPATION);
    }

    /**
     * Mediante este mecanismo de valida si el objeto que se esta procesando tiene que ser cargado dentro
     * de nuestro registro de objetos creados y no finalizados.
     * @param idValue id del objeto que se esta cargando
     * @param bean objeto cargado con los datos completos mediante una fila traída de la query
     * @param mapObject {@link Map} mediante el cual se realiza una agregado de los objetos generados, a cargar con las collections.
     */
    private void loadMapObject(String idValue, Object bean, Map<String, Object> mapObject)
    {
        if(StringUtils.isNotEmpty(idValue) && !mapObject.containsKey(idValue))
            mapObject.put(idValue, bean);
    }

    /**
     * Se crea el objeto y se carga el etributo id. Esto se realiza para poder mas adelante saber donde ir a colocar los datos que sean del mismo objeto.
     * @param row datos traídos de la query
     * @param indexId indice donde se encuentra el id
     * @param bean bean el cual hay que cargar
     * @param attributeNames nombre de los atributos de las columnas
     * @return id del objeto generado
     * @throws CException tipo de error para todo caso de excepciones
     */
    private String fetchId(Object[] row, Integer indexId, Object bean, Vector<C2Tupla<String, String[]>> attributeNames) throws CException {
        try
        {
            String idValue = null;

            if (indexId != null)  {
                String idNameVector[] = attributeNames.get(indexId).getSecondObject();
                try {
                    if (idNameVector != null && idNameVector.length != 0)
                    {
                        // Se intenta obtener el set del atributo mediante el mecanismo que este disponible
                        PropertyUtils.setNestedProperty(bean, idNameVector[1], row[indexId]);
                        // The id key is the value's toString(), so ids that are equal as text are
                        // grouped together; a null id gives no key.
                        idValue = ObjectUtils.toString(row[indexId], null);
                    }
                }
                catch(NoSuchMethodException e) {
                    setPropertyWithManualReflection(bean, idNameVector[1], row[indexId]);
                    idValue = ObjectUtils.toString(row[indexId], null);
                }
            }
            return idValue;

        }
        catch(IllegalAccessException e) {
            throw new CException(1, e);
        }
        catch(InvocationTargetException e) {
            throw new CException(1, e);
        }
        catch(SecurityException e) {
            throw new CException(1, e);
        }
    }

    /**
     * Valida que no haya errores de protocolo en los datos que se obtuvieron de la <i>query</i>. Hay cosas que se definen como no posibles. <u>Aquellas quedan definidas
     * como tales a partir de este codigo.</u> Ejemplo, solo se puede recuperar una unica collection, con mas de una no se sabe manejar la agrupacion.
     * @param indexId indice donde se encuentra el id
     * @param mapCollection {@link Map} que contiene los datos del atributo que es collection (generalmente es una <i>lista</i>)
     * @throws CException tipo de error para todo caso de excepciones
     */
    private void validateProtocol(Integer indexId, Map<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>> mapCollection) throws CException {
        // Grouping children under their parent requires an id to tell rows apart.
        if(!mapCollection.isEmpty() && indexId == null)
            throw new CException(1, new Exception("Cuando se intenta devolver una collection, es necesario tener cargado el id."));
        // Only one collection per query is supported, because row grouping can expand a single
        // collection only.
        if(mapCollection.size() > 1)
            throw new CException(1, new Exception("No se puede realizar un fetch con más de una collection a la vez."));
    }

    /**
     * Procesa para saber cual es el indice donde se encuentra la columna que lleva el id. Se sabe cual es porque tiene la notación @{@link Id}.
     * Para obtener una precisión mayor. Se sabe que la clase que tiene el atributo id, es quien tiene el aliases nulo. El aliases es importante. Si se define en
     * la query afuera de una collection se tiene ese problema. En caso de tratarse de una collection <u>es distinto ya que luego hay que cargar la collection
     * con cada uno de los elementos</u>
     * @param attributeNames atributos sobre los columnas traídas de la query, con los correspondientes atributos del objeto
     * @param beanClass clase a la que pertenece el objeto que puede ser referenciado como atibuto
     * @return Si se tiene un indice, indica que el atributo tiene id y esa fue su posición. Caso contrario no tiene atributo id.
     * @throws CException tipo de error para todo caso de excepciones
     */
    private Integer procesarId(Vector<C2Tupla<String, String[]>> attributeNames, Class beanClass) throws CException  {
        try
        {
            Integer position = null;
            for(int i=0; i< attributeNames.size();i++)
            {
                C2Tupla<String, String[]> tupla = attributeNames.get(i);
                // Only columns of the form alias_field (exactly two parts) can hold the root id.
                // Nested paths are never considered.
                if (tupla.getSecondObject().length == 2) {
                    Class beanClassAux = beanClass;
                    // Walks up the class hierarchy until the field is declared. If no class
                    // declares it, the whole call fails with CException, even for a column that is
                    // not an id.
                    while (beanClassAux != null) {
                        Field f = null;
                        try
                        {
                            f = beanClassAux.getDeclaredField(tupla.getSecondObject()[1]);
                        }
                        catch(NoSuchFieldException e) {
                            beanClassAux = beanClassAux.getSuperclass();
                            if (beanClassAux == null)
                                throw new CException(1, e);
                            continue;
                        }
                        if(f!=null)
                        {
                            // The first column whose field carries @Id wins, and the loop stops
                            // there. Any later @Id columns are ignored.
                            if(f.isAnnotationPresent(Id.class)){
                                position = i;
                            }
                            break;
                        }
                    }
                }
                if(position != null)
                    break;
            }
            return position;
        }
        catch(SecurityException e) {
            throw new CException(1, e);
        }
    }

    /**
     * Procesa las collections proporcionadas de los objetos referenciados como atributos dentro del objeto principal
     * @param attributeNames grupo de información con los campos el objeto que fue transformando y que debe traducirse
     * @param beanClass clase del objeto referenciado como collection
     * @return {@link Map} clave es la ruta del atributo que hace referencia a la collection<br>
     * valor es un par (dupla) que contiene en primer elemento <i>class</i> del objeto que compone la collection<br>
     * el segundo elemento es una <i>Collection</i> con los datos para la los datos de los objetos de la collection. Importante
     * el primer objeto de la dupla es el <i>index</i> de la columna en el row.
     * @throws CException tipo de error para todo caso de excepciones
     */
    private Map<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>> procesarCollection(Vector<C2Tupla<String, String[]>> attributeNames, Class beanClass) throws CException
    {
        try
        {
            Map<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>> hmCol = new HashMap<String, C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>>();
            // This throwaway instance is used only to discover property types and initial values
            // along each path. It never reaches the results.
            Object beanPrincipal = beanClass.newInstance();
            C2Tupla<String, String[]> tupla;
            Object beanFor = null;
            for(int i=0; i<attributeNames.size();i++)
            {
                tupla = attributeNames.get(i);
                beanFor = beanPrincipal;
                // Walks the intermediate parts only: index 1 up to the part before the last. The
                // last part is always a leaf property, so it is never tested as a collection.
                for(int j=1;j<tupla.getSecondObject().length-1;j++)
                {
                    Class attributeClass = getPropertyType(beanFor, tupla.getSecondObject()[j]);
                    if(attributeClass != null)
                    {
                        Object newBean = PropertyUtils.getProperty(beanFor, tupla.getSecondObject()[j]);
                        if(newBean == null)
                            newBean = (attributeClass).newInstance();
                        if(newBean instanceof Collection)
                        {
                            // key is the path up to and including the collection; property is the
                            // rest, relative to the element. For ["u","roles","name"] with j=1,
                            // key is "roles" and property is "name".
                            String key = joinString(tupla.getSecondObject(), 1, j + 1);
                            String property = joinString(tupla.getSecondObject(), j + 1, tupla.getSecondObject().length);
                            C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>> tuplaValue = null;
                            if(hmCol.containsKey(key))
                                tuplaValue = hmCol.get(key);
                            else
                            {
                                Field f = getFieldCollection(tupla, beanFor, j);
                                // The element class comes from the first generic type argument of
                                // the declared field. A raw Collection field cannot be handled
                                // here.
                                ParameterizedType t = (ParameterizedType)f.getGenericType();
                                Type[] vecT = t.getActualTypeArguments();
                                Class cla = (Class)vecT[0];
                                tuplaValue = new C2Tupla<Class, ArrayList<C2Tupla<Integer, String>>>(cla,
                                        new ArrayList<C2Tupla<Integer, String>>());
                                hmCol.put(key, tuplaValue);
                            }
                            // The column index i is stored so that each row value can later be
                            // copied into a new element of the collection.
                            tuplaValue.getSecondObject().add(new C2Tupla<Integer, String>(i, property));
                            // Only the first collection along a path is recorded. Deeper parts
                            // become the element's property path.
                            break;
                        }
                        beanFor = newBean;
                    }
                }
            }
            return hmCol;
        }
        catch(InstantiationException e) {
            throw new CException(1, e);
        }
        catch(IllegalAccessException e) {
            throw new CException(1, e);
        }
        catch(InvocationTargetException e) {
            throw new CException(1, e);
        }
        catch(NoSuchMethodException e) {
            throw new CException(1, e);
        }
        catch(SecurityException e) {
            throw new CException(1, e);
        }
        catch(NoSuchFieldException e) {
            throw new CException(1, e);
        }
    }

    /**
     * Obtiene el objeto field que hace referencia a la collection que se esta procesando
     * @param tupla contiene los daros acerca del campo y su correspondiente objeto
     * @param beanFor referencia al objeto donde se debe obtener el field. Esto es para los objetos que son anidados (llamados como recursion). para obtener el bean correspondiente
     * @param j índice donde se encuentra el campo dentro del objeto a obtener.
     * @return campo del objeto que se esta procesando y que er aun <i>Collection</i>
     * @throws NoSuchFieldException if no field correspond to attribute convertion to collection
     * @throws InstantiationException if errors to instantiate the class to use in <i>collection</i>
     * @throws IllegalAccessException if errors to use the <i>recursion</i> in <i>collection</i>
     */
    private Field getFieldCollection(C2Tupla<String, String[]> tupla, Object beanFor, int j) throws NoSuchFieldException, InstantiationException, IllegalAccessException
    {
        Field f = null;
        try
        {
            f = beanFor.getClass().getDeclaredField(tupla.getSecondObject()[j]);
        }
        catch(NoSuchFieldException e)
        {
            Class superClass = beanFor.getClass().getSuperclass();
            // The search stops at Object, rethrowing the original NoSuchFieldException. Each
            // superclass is instantiated only to continue the recursive lookup.
            if (superClass.getName().equals(Object.class.getName()))
                throw e;
            f = getFieldCollection(tupla, superClass.newInstance(),j);
        }
        return f;
    }

    /**
     * Genera el valor Strings dentro de un mismo arreglo.
     * @param contenido arreglo de strings con la información a "unir"
     * @param ini limite inferior a tener en cuenta para mostrar el arreglo
     * @param finalInt limite superior. Se tiene en cuenta el valor pero el arreglo a utilizar va hasta una posición menor.
     * @return String conteniendo la información que dentro del arreglo de String. Separado por puntos
     */
    private String joinString(String[] contenido, int ini, int finalInt) {
        StringBuilder sb = new StringBuilder();
        // Joins elements from ini up to finalInt - 1 with dots. For example,
        // joinString(["u","a","b"], 1, 3) gives "a.b", and an empty range gives "".
        for(int i=ini;i<finalInt;i++)
        {
            if(sb.length() != 0)
                sb.append(".");
            sb.append(contenido[i]);
        }
        return sb.toString();
    }

    /**
     * Type of a property of the bean; where the getter and the setter disagree (a Collection getter
     * with a Set setter), the Introspector gives no type and the getter's return type is taken.
     */
    private static Class getPropertyType(Object bean, String property) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
    {
        Class tipo = PropertyUtils.getPropertyType(bean, property);
        if(tipo == null)
        {
            PropertyDescriptor descriptor = PropertyUtils.getPropertyDescriptor(bean, property);
            if(descriptor != null && descriptor.getReadMethod() != null)
                tipo = descriptor.getReadMethod().getReturnType();
        }
        return tipo;
    }

    /**
     * Asigna los valores en los atributos de un objeto utilizando mecanismos de reflexion.
     * @param bean objeto al cual se deben asginar los valores
     * @param propertyName nombre del atributo a luego asignarle el valor
     * @param propertyValue valor a asignar a la propiedad <i>propertyName</i> del objeto <i>bean</i>
     * @throws CException tipo de error para todo caso de excepciones
     */
    private void setPropertyWithManualReflection(Object bean, String propertyName, Object propertyValue) throws CException
    {
        try
        {
            int dotIndex = propertyName.indexOf(".");
            // Dotted names are resolved one segment at a time, creating a missing intermediate
            // bean before recursing into it.
            if( dotIndex > 0)
            {
                // Se conforman las distintas partes para saber quienes son los atributos con ese nombre
                String newFieldName = propertyName.substring(dotIndex+1);
                String property = propertyName.substring(0, dotIndex);
                Class attributeClass = PropertyUtils.getPropertyType(bean, property);
                Object newBean = PropertyUtils.getProperty(bean, property);
                if(newBean == null)
                    newBean = (attributeClass).newInstance();
                setPropertyWithManualReflection(newBean, newFieldName, propertyValue);
            }
            else
            {
                // Se obtiene la operacion set y se le invoca.
                // No se debe controlar que exista un metodo get previo ya que es mediante el <b>set</b> que se define
                // que el atributo exista
                Method setter = bean.getClass().getMethod("set" + StringUtils.capitalize(Introspector.decapitalize(propertyName)), propertyValue.getClass());
                setter.invoke(bean, propertyValue);
            }
        }
        catch(IllegalAccessException e) {
            throw new CException(1, e);
        }
        catch(InvocationTargetException e) {
            throw new CException(1, e);
        }
        catch(NoSuchMethodException e) {
            throw new CException(1, e);
        }
        catch(InstantiationException e) {
            throw new CException(1, e);
        }
    }

    /**
     * Tomando el query se extraen los campos y se dividen segun su concatenacion.
     * @param jpaQuery query que se utiliza para obtener los datos de la tabla
     * @return Vector de String para cada uno de los campos que se traen de la tabla.
     * En primer lugar el nombre de los campos separado por puntos (.). Luego estos mismos subdivididos
     */
    private Vector<C2Tupla<String, String[]>> getAttributeFieldNames(String jpaQuery)
    {
        String[] columns = extractColumns(jpaQuery);
        Vector<C2Tupla<String, String[]>> attributes = new Vector<C2Tupla<String, String[]>>();
        C2Tupla<String, String[]> tuplasAttribute = null;
        for (int i = 0; i < columns.length; i++)
        {
            tuplasAttribute = new C2Tupla<String, String[]>();
            columns[i] = columns[i].trim();
            String column = columns[i];
            // Underscores in an alias become path separators, and element 0 of the split is the
            // query alias. For example, "u_roles_name" becomes "u.roles.name", which splits into
            // ["u", "roles", "name"]. Bean properties therefore start at index 1.
            String attributeName = column.replace('_', '.');
            tuplasAttribute.setFirstObject(attributeName.trim());
            tuplasAttribute.setSecondObject(tuplasAttribute.getFirstObject().split("\\."));
            attributes.add(tuplasAttribute);
        }
        return attributes;
    }

    /**
     * Extrae las diferentes columnas existentes en una query
     * @param hqlQuery query SQL
     * @return Array conteniendo todas las columnas
     */
    private String[] extractColumns(String hqlQuery)
    {
        // Columns are the text between the first "SELECT" and the first "FROM", split on commas;
        // the search is case-sensitive, so both keywords must appear in upper case. For example,
        // "SELECT u_id, u_roles_name FROM ..." gives ["u_id", " u_roles_name"].
        String columnas = hqlQuery.substring(hqlQuery.indexOf("SELECT") + "SELECT".length(), hqlQuery.indexOf("FROM"));
        return columnas.split(",");
    }

    /**
     * Para el alcance dentro de un objeto, se debe asegurar que un atributo sea de tipo Complejo. De esta forma
     * null pointer exceptions lograran ser evitado en la asignacion de campos.
     * Esto se logra ya que se internara en un campo anidado existente referenciado como <i>.</i>.
	 * Ademas eliminar las partes de atributo que ya son conocidas.
     * @param bean objeto RAIZ. Desde ese lugar se debera utilizar para inicializar
     * @param fieldName nombre del atributo el cual hay que inicializar.
     * @param forceInitialise Si es <i>true</i> se obliga a que el campo al final sea inicializado
     * @return el nombre del atributo debe ser pasado para la llamada del <i>set</i> y no generar problemas de reflexion
     * Ya que el item 1.2 siendo 1 un objeto y 2 un atributo carece de sentido.
     * @throws CException tipo de error para todo caso de excepciones
     */
    private String initialisePath(Object bean, String fieldName, boolean forceInitialise) throws CException
    {
        try
        {
            String path = fieldName;
            int dotIndex = fieldName.indexOf(".");
            String property = "";
			Object newBean = bean;
            // A leading segment that is a bean property gets an instance (existing or new), which
            // is set back on the parent so nested setters find it.
            if(dotIndex > 0)
            {
                // Se conforman las distintas partes para saber quienes son los atributos con ese nombre
                String newFieldName = fieldName.substring(dotIndex+1);
                property = fieldName.substring(0, dotIndex);
				Class attributeClass = PropertyUtils.getPropertyType(bean, property);
                if(attributeClass != null)
				{
					newBean = PropertyUtils.getProperty(bean, property);
					if(newBean == null)
						newBean = (attributeClass).newInstance();
					initialisePath(newBean, newFieldName, forceInitialise);
					PropertyUtils.setProperty(bean, property, newBean);
				}
				else
				{
					// A leading segment that is not a property, such as the query alias, is
					// stripped from the returned path. For example, "u.name" on a bean with no
					// property "u" returns "name".
					path = path.substring(path.indexOf(property + ".") + (property+".").length(), path.length());
					initialisePath(newBean, newFieldName, forceInitialise);
				}
            }
            else if (forceInitialise)
            {
                Class attributeClass = PropertyUtils.getPropertyType(bean, fieldName);
                if(attributeClass != null)
                {
					newBean = PropertyUtils.getProperty(bean, fieldName);
					if(newBean == null)
					{
						newBean = (attributeClass).newInstance();
						PropertyUtils.setProperty(bean, fieldName, newBean);
					}
				}
            }
            // The returned path is what callers pass to PropertyUtils.setNestedProperty; it is
            // relative to the bean given here.
            return path;
        }
        catch(IllegalAccessException e) {
            throw new CException(1, e);
        }
        catch(InvocationTargetException e) {
            throw new CException(1, e);
        }
        catch(NoSuchMethodException e) {
            throw new CException(1, e);
        }
        catch(InstantiationException e) {
            throw new CException(1, e);
        }
        catch(SecurityException e) {
            throw new CException(1, e);
        }
    }

    @Override
    public List<T> find(String sql, Iterator<Object[]> iterator) throws CException
    {
        // This overload ignores its arguments and returns null. Results come only from the
        // overload that receives the bean class.
        return null;
    }
}
