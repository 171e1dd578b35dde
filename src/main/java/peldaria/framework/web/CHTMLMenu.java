/*
 * Builds HTML unordered-list markup for navigation: generaMenu renders the module tabs available
 * to a role, and generaSubMenu renders the items of one module group. Both methods check the
 * oldModel flag given to the constructor and either delegate to WMenu's static generators or build
 * the markup here. In the built markup, each link keeps the entry's own href and appends its
 * idModulo, idGrupo and idMenu values as query parameters.
 */
package peldaria.framework.web;

import peldaria.objetos.Menu;
import peldaria.objetos.Modulo;

import java.util.Collection;
import java.util.Iterator;

/**
 * Clase que compila el tag HTML del menu 
 */
public class  CHTMLMenu 
{
	/**
	 * Fixed at construction; when true, both methods return WMenu output and ignore the branches
	 * below.
	 */
	private boolean oldModel = false;
	
	public CHTMLMenu ( boolean oldModel )
	{
		this.oldModel = oldModel;
	}
	
	/**
	 * Genera el tag HTML para los submenus 
	 */
	public String  generaSubMenu ( String idRol, String idModulo, String idGrupo, String idMenu, Collection colModulo, Collection colMenu )
	{
		StringBuilder html = new StringBuilder();

		if ( oldModel )
		{
			html.append ( WMenu.generaMenu ( idRol, idModulo, idGrupo, idMenu, colModulo, colMenu ) );

		}
		else
		{
			Iterator  i = null;

			Modulo mo = new Modulo();
			Menu me = new Menu();
			// With no module given, the first module of colModulo and its initial group are used;
			// if colModulo is null or empty, idModulo stays "1" and idGrupo is left as passed.
			if ( idModulo == null )
			{
				idModulo = "1";
				if ( colModulo != null && colModulo.isEmpty() == false )
				{
					i = colModulo.iterator();
					if ( i.hasNext() ) 
					{
						mo = (Modulo) i.next(); //  Primer objeto de la collection
						idModulo = mo.getIdModulo();
						idGrupo = mo.getIdGrupoIni();
					}
				}
			}
			// A group that is still unknown falls back to "0" and is then replaced by the module's
			// initial group; a failed lookup keeps "0" and is only printed to stdout.
			if ( idGrupo == null )
			{
				idGrupo = "0";
				mo = mo.findByModulo ( colModulo, idModulo );
				if ( mo != null )
				{
					idGrupo = mo.getIdGrupoIni();
				}
				else
				{
	    			System.out.println ( "Fallo el findByPrimaryKey del Módulo" );
				}
			}

			// Items are filtered by module, group and role; a null or empty result still yields
			// "<ul> </ul>".
			Collection  colItem = me.findByItems ( colMenu, idModulo, idGrupo, idRol);
			html.append ( "<ul>" );
			if ( colItem != null && colItem.isEmpty() == false )
			{
				for ( i = colItem.iterator(); i.hasNext(); ) 
				{
					me = (Menu) i.next(); //  Objeto dentro de la collection
					html.append ( "  <li> " );

					// Only the entry whose id equals idMenu gets the 'conicetmenuSel' class; the
					// else branch builds the same link without it.
					if ( me.getIdMenu().equals ( idMenu ) ) 
		 			{
						String hrefModulo = me.getHref();
						html.append ( " <a href='" + me.getHref() );
						// For example, href "lista.do" becomes "lista.do?idMenu=…", while
						// "lista.do?x=1" becomes "lista.do?x=1&idMenu=…".
						if ( hrefModulo.indexOf ( "?" ) == -1 )
						{
							html.append( "?" );
						}
						else 
						{
							html.append( "&" );
						}
						html.append( "idMenu=" + me.getIdMenu() + "&idModulo=" +  me.getIdModuloSig() + "&idGrupo=" +  me.getIdGrupoSig() + "' class='conicetmenuSel'>&nbsp;&nbsp;" );
				        // "»" is appended when the item's target group differs from its own group.
				        if ( !( me.getIdGrupo().equals ( me.getIdGrupoSig() ) ) )
					  	{
							html.append( me.getDescripcion() + "»</a>" );
				  	  	}
						else 
						{
							html.append ( me.getDescripcion() + "</a>" );
				  	  	}
					}
					else 
					{
						String hrefModulo = me.getHref();

						html.append ( " <a href='" + me.getHref() );
						if ( hrefModulo.indexOf ( "?" ) == -1 )
						{
							html.append ( "?" );
						}
						else
						{
	  						html.append( "&" );
						}
						html.append ( "idMenu=" + me.getIdMenu() + "&idModulo=" + me.getIdModuloSig() + "&idGrupo=" + me.getIdGrupoSig() + "'>" );
						if ( !me.getIdGrupo().equals ( me.getIdGrupoSig() ) )
			  	  		{
							html.append ( me.getDescripcion() + "»</a>" );
						}
						else 
						{
							html.append ( me.getDescripcion() + "</a>" );
						}
					}
					html.append ("</li>");
				}
			}
			html.append ( " </ul>" );
		}
		
		return html.toString();
	}
	
	
	public String generaMenu ( Collection<Modulo> colModulo, String idModulo, String idRol )
	{
		StringBuilder html = new StringBuilder();

		if ( oldModel )
		{
			html.append ( WMenu.generaTab ( colModulo, idModulo, idRol ) );
		}
		else
		{
			Modulo mo = new Modulo();
			Iterator<Modulo> i;
			// Unlike generaSubMenu, an empty or null role filter returns an empty string with no
			// <ul>.
			Collection<Modulo> colResult = mo.findByRol( colModulo, idRol );

			if ( colResult != null && colResult.isEmpty() == false )
			{
				html.append ( "<ul>" );
				
				for ( i = colResult.iterator(); i.hasNext(); ) 
				{
					mo = i.next(); 
					html.append ( "<li>" );
					
					String hrefModulo = mo.getHref();
					html.append ( " <a href='" + hrefModulo );
					if ( hrefModulo.indexOf ( "?" ) == -1 )
					{
						html.append ( "?" );
					} else {
						html.append ( "&" );
					}
				
					html.append ( "idModulo=" +  mo.getIdModulo() );
					html.append ( "&idGrupo=" + mo.getIdGrupoIni() );
					html.append ( "&idMenu=" + mo.getIdMenuIni() + "'" );
				
					// The module matching the current idModulo is marked with the 'moduloActivo'
					// class.
					if ( mo.getIdModulo().equals ( idModulo ) ) 
					{
						html.append ( " class='moduloActivo' " );
					}
					html.append ( ">" );
					html.append ( mo.getDescripcion() + "</a>" );
					html.append ( "</li>" );
				}
				html.append ( "</ul>" );
			}
		}
		return html.toString();
	}
	
	
}
