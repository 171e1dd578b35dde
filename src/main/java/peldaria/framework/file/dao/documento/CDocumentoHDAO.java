/*
 * Reads and writes CDocumento records through Hibernate. findDocumentos turns a filter into a
 * Criteria query, adding one restriction for each filled-in field and always leaving out documents
 * whose estado is "E". The entity methods hand their argument to insert, findById, findAll, update
 * and delete inherited from CHDAOService.
 */
package peldaria.framework.file.dao.documento;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.file.dao.interfaces.IDocumentoDAO;
import peldaria.framework.file.estr.EDocumentoFiltro;
import peldaria.framework.file.object.documento.CDocumento;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.Collection;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class CDocumentoHDAO extends CHDAOService implements IDocumentoDAO{

	/** 
	 * obtiene un listado de los documentos que cumplen con los criterios de busqueda
	 * especificados en el objeto filtro.
	 * @param filtro filtro con los criterios de busqueda
	 * @return un listado de los documentos recuperados
	 * */
	public static Collection<CDocumento> findDocumentos(EDocumentoFiltro filtro) throws CException{
		// A null filtro throws NullPointerException at the first getter; only HibernateException
		// is caught, so that exception propagates unwrapped.
		Session session = null;
		Criteria criteria = null;
		try {
			session = CHibernateUtil.getSession();
			criteria = session.createCriteria(CDocumento.class);			
			criteria.add(Expression.not(Expression.eq("estado", "E")));			
			if (filtro.getNombre() != null && !filtro.getNombre().equals("")){
				// The name matches anywhere in nombreFisico, ignoring case: "acta" becomes
				// "%acta%" and matches "Informe_ACTA.pdf".
				criteria.add(Expression.ilike("nombreFisico", new StringBuilder("%").append(filtro.getNombre()).append("%").toString()));
			}
			// A type of -1 or lower means any type; 0 and above filter on that type id.
			if (filtro.getTipo() != null && filtro.getTipo() > -1){
				criteria.add(Expression.eq("tipoDocumento.id", filtro.getTipo()));
			}
			if (filtro.getDescripcion() != null && !filtro.getDescripcion().equals("")){
				// Description and user surname match only as a case-insensitive prefix: "inf"
				// becomes "inf%".
				criteria.add(Expression.ilike("descripcion", new StringBuilder(filtro.getDescripcion()).append("%").toString()));
			}
			if (filtro.getUsuario() != null && !filtro.getUsuario().equals("")){
				criteria.add(Expression.ilike("uploadApellido", new StringBuilder(filtro.getUsuario()).append("%").toString()));				
			}
			// Each date range is applied only when its start is set; the end value is passed on as
			// given.
			if (filtro.getFechaDesde() != null){
				criteria.add(Expression.between("fecha", filtro.getFechaDesde(), filtro.getFechaHasta()));
			}
			if (filtro.getFechaSubidaDesde() != null){
				criteria.add(Expression.between("uploadFecha", filtro.getFechaSubidaDesde(), filtro.getFechaSubidaHasta()));
			}
			// Newest uploads come first.
			criteria.addOrder(Order.desc("uploadFecha"));
			return criteria.list();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	public void saveEntity(CDocumento entity) throws CException {
		insert(entity);
	}

	public CDocumento findById(Long id) throws CException {
		return (CDocumento) findById(new CDocumento(), id);
	}

	public List<CDocumento> findAll() throws CException {
		return findAll(new CDocumento());
	}

	public void updateEntity(CDocumento entity) throws CException {
		update(entity);	
	}

	public void deleteEntity(CDocumento entity) throws CException {
		delete(entity);
	}
	
}
