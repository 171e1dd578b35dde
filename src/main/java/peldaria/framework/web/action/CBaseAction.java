package peldaria.framework.web.action;

import peldaria.framework.error.CException;
import peldaria.framework.util.log4j.CLog4jMessage;
import peldaria.framework.web.form.CBaseActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action propio. LOGUEA TODAS LAS EXCEPCIONES QUE PUEDEN AYUDAR A INVESTIGAR QUE OCURRIO. 
 * UTILIZA ActionForward COMO RETORNO DE LOS MÉTODOS.
 * 
 *
 */
public abstract class CBaseAction extends Action {

	/**
	 * Every exception from the subclass execute or from cargarMenu ends in the error_fatal forward
	 * with the error stored as request attribute errorFatal; nothing propagates to Struts.
	 */
	@Override
	public ActionForward execute( ActionMapping am, ActionForm actionForm, HttpServletRequest request, HttpServletResponse hsr ) {
		
		ActionForward af = null;
		
		CBaseActionForm form = (CBaseActionForm)actionForm;
		
		Logger logger = Logger.getLogger(CBaseActionForm.class);
		
		try {
			
			af = execute( am, form, request, hsr );
			// Runs only when execute returned without throwing; a failure here also sends to
			// error_fatal.
			this.cargarMenu( af, am, request );
			
		} catch ( CException ex ) {
			try {
				try {
					// Logging is skipped for a new session, so requests with no prior session
					// state leave no log entry.
					if ( !request.getSession().isNew() )
						logger.error( CLog4jMessage.getErrorMessage( request, form ), ex );
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Throwable t) {
				// un fallo al loguear no interrumpe el manejo del error
			}
			request.setAttribute( "errorFatal", ex );
			af = am.findForward( "error_fatal" );
		
		} catch ( Exception ex ) {		
			
			try {
				try {
					if ( !request.getSession().isNew() )
						logger.error( CLog4jMessage.getErrorMessage( request, form ), ex );
					
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			} catch (Throwable t) {
				// un fallo al loguear no interrumpe el manejo del error
			}
			// Non-CException errors are wrapped with code 1 so the error page always receives a
			// CException.
			request.setAttribute( "errorFatal", new CException( 1, ex ) );
			af = am.findForward( "error_fatal" );
		}

		return af;
	}

	/**
	 * Similar al execute de struts pero recibe un {@link CBaseActionForm}.
	 * 
	 */
	public abstract ActionForward execute( ActionMapping am, CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr ) throws CException ;



	/**
	 * Carga el menu luego de ejecutar la acción.
	 */
	protected abstract void cargarMenu( ActionForward af, ActionMapping am, HttpServletRequest request ) throws CException;
	
}
