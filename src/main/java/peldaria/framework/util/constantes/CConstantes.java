package peldaria.framework.util.constantes;

public class CConstantes 
{

	//IDENTIFICADOR DE ARGENTINA PAIS BASE
	public static final String paisArgentina = "1";

  /**
   * Holds no state; the only content is the static country identifier above.
   */
  public CConstantes() 
  {
  }
  
}
