/*
 * Collection helpers: lookups of IIdentity elements by id text ignoring case, plus intersection,
 * folding, joining, extraction, mapping and duplicate checks. The static lookups cast each element
 * to IIdentity and compare getId().toString() with the requested text. Among these helpers, only
 * extractObject removes from its input.
 */
package peldaria.framework.util.combo;

import peldaria.framework.error.CException;
import peldaria.framework.estructuras.C2Tupla;
import peldaria.framework.object.IIdentity;
import peldaria.framework.util.sort.CComparator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

public class UCollection<T> {

	/**
	 * Returns the first element whose id text equals selected ignoring case, or null.
	 */
	public static IIdentity<?> obtenerObjectSelected(Collection lista, String selected)
	{
		IIdentity objectSelected = null;
		Iterator iterator = lista.iterator();  
        while (iterator.hasNext()) {
        	IIdentity objectList = (IIdentity)iterator.next();
            if(objectList.getId().toString().compareToIgnoreCase(selected) == 0){
            	objectSelected = objectList;
            	break;
            }
        }
		return objectSelected;
	}
	
	/**
	 * Filters a copy, leaving lista unchanged, and keeps in order the elements whose id matches
	 * any entry of selected. Example: ids 1,2,3 with selected {"3","1"} give elements 1 and 3.
	 */
	public static <T extends IIdentity<?>> Collection<T> obtenerObjectSelected(Collection<T> lista, final String[] selected)
	{
		Collection<T> newCollection = new ArrayList<T>(lista);
		CollectionUtils.filter(newCollection, new Predicate() {
	      public boolean evaluate(Object object) {
	    	  T objectCollection = (T)object;
	    	  boolean evaluate = false;
	    	  for(int i = 0; i < selected.length;i++ ){
	    		  if(selected[i].equalsIgnoreCase(objectCollection.getId().toString())){
	    			  evaluate = true;
	    		  }
	    	  }
	    	  return evaluate;
	      }
	    });
		return newCollection;
	}
	
	/**
	 * Array form of the single lookup: first match or null.
	 */
	public static IIdentity obtenerObjectSelected(Object[] lista, String selected)
	{
		IIdentity objectSelected = null;
		for(Object object : lista){
			IIdentity objectList = (IIdentity)object;
            if(objectList.getId().toString().compareToIgnoreCase(selected) == 0){
            	objectSelected = objectList;
            	break;
            }
		}
		return objectSelected;
	}

	/**
	 * Returns the zero-based position of the first match. Example: ids a,b,c with selected "B"
	 * give 1.
	 */
	public static int obtenerIndex(Collection lista, String selected)
	{
		int index = -1;
		boolean encontrado = false;
		Iterator iterator = lista.iterator();  
        while (iterator.hasNext()) {
        	IIdentity objectList = (IIdentity)iterator.next();
        	index++;
			if (objectList.getId().toString().compareToIgnoreCase(selected) == 0) {
				encontrado = true;
				break;
			}
        }
        // Without this reset, a full scan with no match would return the last position instead of
        // -1.
        if (!encontrado) {
			index = -1;
		}
		return index;
	}

	/**
	 * Returns the first element that comparar reports as 0 against objeto, or null.
	 */
	public T obtenerObjectSelected(Collection<T> collection,T objeto, CComparator<T> comparator){
		for (T object : collection) {
			int retorno = comparator.comparar(object, objeto);
			if(retorno == 0) return object;
		}
		return null;
	}
	
	/**
	 * Pairs each element of colT with the first equal element of colM, in colT's order, and skips
	 * unmatched elements. Example: colT [1,2,4] and colM [2,3,1] give (1,1) and (2,2).
	 */
	public List<C2Tupla<T,T>> interseccionTupla(Collection<T> colT,Collection<T> colM){
		List<C2Tupla<T,T>> col= new LinkedList<C2Tupla<T,T>>();
		// Each element of colT pairs at most once, so the scan stops once that many are found.
		int menor = colT.size();
		
		for(T object:colT){
			for(T obj:colM){
				if(object.equals(obj)){
					C2Tupla<T,T> tupla = new C2Tupla<T,T>();
					tupla.setFirstObject(object);
					tupla.setSecondObject(obj);
					col.add(tupla);
					break;
				}
			}
			if(col.size() >= menor){
				return col;
			}
		}
		return col;
	}
	
	/**
	 * Left fold in iteration order. Example: summing 1,2,3 from 0 returns 6; an empty collection
	 * returns inicialValue.
	 */
	public <M,J> M executeOperation(Collection<J> collection,M inicialValue,Operation<J,M> operation){
		for (J j : collection) {
			inicialValue =  operation.operate(j, inicialValue);
		}
		return inicialValue;
	}
	
	/**
	 * Comma-separated toString values with no spaces; empty input gives "". A comma is added only
	 * once the builder holds text, so a first element rendering as empty adds none.
	 */
	public String join(Collection<T> collection){
		StringBuilder sb = new StringBuilder();
		for (T object : collection) {
			sb.append(sb.length() != 0 ? "," : "").append(object.toString());
		}
		return sb.toString();
	}
	
	public  String join( Collection<T> collection,JoinOperable<T> joinOperation){
		StringBuilder sb = new StringBuilder();
		for (T object : collection) {
			sb.append(sb.length() != 0 ? "," : "").append(joinOperation.doOperation(object));
		}
		return sb.toString();
	}

	/**
	 * Moves every element comparing 0 to objectToCompare out of collectionToExtract into the
	 * result, so the input must support Iterator.remove.
	 */
	public <T> Collection<T> extractObject(Collection<T> collectionToExtract,Comparator<T> comparator,T objectToCompare){
		Collection<T> collection = new ArrayList<T>();
		Iterator<T> iterator = collectionToExtract.iterator();
		while(iterator.hasNext()){
			T t = iterator.next();
			if(comparator.compare(t, objectToCompare) == 0){
				collection.add(t);
				iterator.remove();
			}
		}
		
		return collection;
	}
	
	/**
	 * Keeps the non-null mapped values in input order.
	 */
	public <T, M> Collection<M> transform( Collection<T> collectionToTransform,ITransformer<T,M> transformer){
		Collection<M> collectionTransformed = new LinkedList<M>();
		for (T t : collectionToTransform) {
			M m = transformer.transform(t);
			 if(m != null){
				 collectionTransformed.add(m);
			 }
		}
		return collectionTransformed;
	}
	
	
	
	/**
	 * Reads the named bean property of each element and stops at the first value already seen by
	 * equals and hashCode; two nulls also count. Reflection failures become CException with code
	 * 1.
	 */
	public <T> boolean haveDuplicate(Collection<T> collectionToEvaluate,String property) throws CException{
		Set auxSet = new HashSet();
		boolean haveDuplicate = false;
		try {
			for (T object : collectionToEvaluate) {
                Object newObject = PropertyUtils.getProperty(object, property);
                if (auxSet.contains(newObject)) {
                	haveDuplicate = true;
                	break;
                } else {
                	auxSet.add(newObject);
                }
			}
		} catch (IllegalAccessException e) {
			throw new CException(1,e);
		} catch (InvocationTargetException e) {
			throw new CException(1,e);
		} catch (NoSuchMethodException e) {
			throw new CException(1,e);
		}
		
		
		return haveDuplicate;
	}
}
