package peldaria.framework.util.decorator;

import org.displaytag.decorator.TableDecorator;

/**Class para manejar el obj del decorador en la imp. del decorator */
public class CTableDecorator extends TableDecorator{
	private String namePropertyMapped="detalleObjectMapped";  

	
	
	
	public CTableDecorator(String namePropertyMapped)
	{   
		this.namePropertyMapped=namePropertyMapped;
	}
	
	public CTableDecorator(){   
	}
	
	/**
	 * Devuelve el numero de fila actual (x index) y permite marcarlo como "Seleccionado"
	 */
	public String getIndice()
	{ 
		int index=getListIndex();
		// The label is 1-based while the property index stays 0-based; list index 4 gives name
		// "detalleObjectMapped(4)" and value 5.
		String sIndex=String.valueOf(index+1);		
		StringBuilder out =new StringBuilder("");		
		out.append(      	 
		"<input type=\"submit\" class=\"CformBotonTranspNumero\" name="  +  namePropertyMapped + "(" + index +")" +
		" value="+sIndex+" />"		
		);	
		
	     return  out.toString();		
		         
	    
	}
	
	
	
}
