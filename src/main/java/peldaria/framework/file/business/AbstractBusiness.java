/*
 * Base for business classes that obtains the DAO each subclass works through while the object is
 * being constructed. It first looks for a Business annotation on the concrete class and, if
 * present, builds an AbstractFactoryDAO from the two DAO classes it names. Otherwise it falls back
 * to the getFactoryDAO hook. The factory's DAO is stored and returned by getDao, which every
 * subclass method calls.
 */
package peldaria.framework.file.business;

import peldaria.framework.error.CException;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.hibernate3.dao.factory.AbstractFactoryDAO;
import peldaria.framework.hibernate3.dao.factory.IFactoryDAO;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;

public abstract class  AbstractBusiness <T extends IDAO> {

	private T dao;
	
	public AbstractBusiness(){
		//Obtengo la factory seleccionada
		IFactoryDAO<T> fDao =inicializarWithAnnotations();
		inicializarWithFactory(fDao);
	}
	
	@SuppressWarnings("unchecked")
	private IFactoryDAO<T> inicializarWithAnnotations(){
		
		IFactoryDAO<T> fDao = null;
		if(getClass().isAnnotationPresent(Business.class)){
			Business businessAnnotations = getClass().getAnnotation(Business.class);
			fDao =new AbstractFactoryDAO<T>((Class<T>) businessAnnotations.hdaClassName(),(Class<T>) businessAnnotations.jpaClassName());
		}
		
		return fDao;
	}
	
	private void inicializarWithFactory(IFactoryDAO<T> fDao) {

		if(fDao == null){
			fDao = getFactoryDAO();
		}
			

		try {		
			setDao(fDao.getDAO());
			
		} catch (CException e) {
			// No business object is built without its DAO.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Subclasses without a Business annotation must override this to return a factory. It runs
	 * from the superclass constructor, so subclass fields are not yet initialized when it is
	 * called.
	 */
	protected IFactoryDAO<T> getFactoryDAO(){
		return null;
	}

	/**
	 * Metodo que se usa para obtener como se comunica el sistema con la persistencia
	 */
	public void setDao(T dao) {
		this.dao = dao;
	}

	public T getDao() {
		return dao;
	}
	
}
