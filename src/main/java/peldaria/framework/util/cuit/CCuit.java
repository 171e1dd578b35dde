package peldaria.framework.util.cuit;

import peldaria.framework.util.UCuit;

public class CCuit extends UCuit {
	
	
	public static boolean verificar(String pref,String num,String suf) {
	    
		// The all-zero prefix, number and suffix are rejected here before the parent check runs.
		if (  "00".equals(pref) && 
				"00000000".equals(num) && "0".equals(suf)) {
		      return false;	
		}
	    return UCuit.verificar(pref, num, suf);
	  } 

	
	
	/**Procesa un string sin guiones y lo transforma en un string con guiones cuit
	 * @param sCuit  String sin guiones cuit
	 * @return String con guiones cuit
	 */
	public static  String stringSinGuionesToStringConGuiones(String sCuit){
		String ret=null;
		// Null or strings of three characters or fewer return null.
		if (sCuit!=null && sCuit.length()>3){
			ret=sCuit.substring(0,2);
			ret+="-";
			// The middle part is left-padded with zeros to 8 digits, so "20123456789" gives
			// "20-12345678-9" and "201234" gives "20-00000123-4".
			ret+=darConNDigitos(sCuit.substring(2,sCuit.length()-1),8);
			ret+="-";
			ret+=sCuit.substring(sCuit.length()-1);
		}		
		return ret;
	}
	
	/**Procesa un string con guiones cuit y lo transforma en un string sin guiones
	 * @param sCuit  String con guiones cuit
	 * @return String sin guiones cuit
	 */
	public static  String stringConGuionesToStringSinGuiones(String sCuit){
		// Removes every hyphen, not only the two CUIT separators; null stays null.
		if (sCuit!=null){
			return sCuit.replace("-","");			
		}		
		return null;
	}
	


	private static String darConNDigitos(String s,int n)
	{
		 String tmp=s;
		 // Strings already n characters or longer are returned unchanged, never truncated.
		 while (tmp.length()<n)
		 {
			 tmp="0"+tmp; 			 
		 }
		 
		return tmp;
	}
	
}
