/*
 * Extends Struts dispatching by turning the submitted name into a camelCase method name before the
 * lookup, then runs the shared menu loader on the resulting forward. Any exception is logged,
 * unless the session is new, and replaced by the "error_fatal" forward, with the error stored in
 * the "errorFatal" request attribute.
 */
package peldaria.framework.web.action;

import peldaria.framework.error.CException;
import peldaria.framework.util.log4j.CLog4jMessage;
import peldaria.framework.web.IMenu;
import peldaria.framework.web.form.CBaseActionForm;
import peldaria.framework.web.form.CBaseForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public abstract class CBaseDispatchAction extends DispatchAction {

	/**
	 * Static, so one loader is shared by every subclass; while null, menu loading is skipped.
	 */
	protected static IMenu generadorMenu;

	public CBaseDispatchAction(){
	}

	/**
	 * Convierte el nombre del botón en un nombre de método en camelCase,
	 * sin acentos ni puntos.
	 */
	private String procesarNombre( String nombre ) {
		// Example: "Buscar Año." becomes "Buscar Anio" here and then "buscarAnio"; only the first
		// word is lowercased, and later words keep their own casing after the first letter.
		nombre =
			nombre
			.replaceAll("á|Á", "a").replaceAll("é|É", "e").replaceAll("í|Í", "i")
			.replaceAll("ó|Ó", "o").replaceAll("ú|Ú", "u")
			.replaceAll("ñ|Ñ", "ni").replaceAll("\\.", "");

		String[] palabras = nombre.split(" ");
		StringBuilder resultado = new StringBuilder();
		for( String palabra: palabras ) {
			if (resultado.length() == 0) {
				resultado.append(palabra.toLowerCase());
			} else {
				resultado.append(String.valueOf(palabra.charAt(0)).toUpperCase() + palabra.substring(1));
			}
		}

		return resultado.toString();
	}

	@Override
	protected final ActionForward dispatchMethod( ActionMapping am, ActionForm actionForm, HttpServletRequest request, HttpServletResponse hsr, String name ) {

		ActionForward af = null;

		Logger logger = Logger.getLogger(CBaseActionForm.class);

		try {

			CBaseForm bForm = (CBaseForm)actionForm;
			// A mapped button overrides the dispatch name; clearing the flag keeps it from
			// applying to the next request.
			if( bForm.isPropertyMappedActive() ) {
				name = bForm.getBtnSubmit();
				bForm.setPropertyMappedActive(false);
			}
			String nombreFormateado = this.procesarNombre( name );
			af = super.dispatchMethod( am, actionForm, request, hsr, nombreFormateado );
			if( generadorMenu != null ) {
				generadorMenu.cargarMenu( af , am, request );
			}

		} catch ( CException ex ) {

			try {
				try {
					// Logging errors are swallowed, so the error forward below is still set.
					if ( !request.getSession().isNew() )
						logger.error( CLog4jMessage.getErrorMessage( request, actionForm ), ex );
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
						logger.error( CLog4jMessage.getErrorMessage( request, actionForm ), ex );
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			} catch (Throwable t) {
				// un fallo al loguear no interrumpe el manejo del error
			}
			// Other exceptions are wrapped with code 1, so "errorFatal" always holds a CException.
			request.setAttribute( "errorFatal", new CException( 1, ex ) );
			af = am.findForward( "error_fatal" );

		}

		return af;
	}
}
