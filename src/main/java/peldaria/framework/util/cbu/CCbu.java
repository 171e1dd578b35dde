package peldaria.framework.util.cbu;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang.StringUtils;

public class CCbu {

  /**
   * Valida CBU's. Legalidad de acuerdo al código verificador.
   * 
   * @param cbu
   * @return
   */
  public static boolean verificar3(String cbu) {
    // Rejects null, lengths other than 22, surrounding blanks and non-digits, so every substring
    // parsed below is a single digit.
    if (cbu == null || cbu.length() != 22 || cbu.trim().length() != 22
        || !StringUtils.isNumeric(cbu)) {
      
      return false;
      
    } else {

      int banco1 = new Integer(cbu.substring(0, 1)).intValue();
      int banco2 = new Integer(cbu.substring(1, 2)).intValue();
      int banco3 = new Integer(cbu.substring(2, 3)).intValue();
      int verificador1 = new Integer(cbu.substring(3, 4)).intValue();

      int sucursal1 = new Integer(cbu.substring(4, 5)).intValue();
      int sucursal2 = new Integer(cbu.substring(5, 6)).intValue();
      int sucursal3 = new Integer(cbu.substring(6, 7)).intValue();
      int verificador2 = new Integer(cbu.substring(7, 8)).intValue();

      // The weights are 7,1,3,9,7,1,3 over positions 0-6. For example, 2850590 gives
      // 14+8+15+0+35+9+0 = 81. The last digit is 1, so the check digit must be 9.
      int suma1 = (banco1 * 7) + banco2 + (banco3 * 3) + (verificador1 * 9) + (sucursal1 * 7)
          + sucursal2 + (sucursal3 * 3);
      String suma1S = Integer.toString(suma1);

      // Obtenemos el último dígito de la suma:
      int ultimoDigitoSuma = new Integer(suma1S.substring(suma1S.length() - 1)).intValue();

      int diferencia1 = (10 - ultimoDigitoSuma) % 10;

      // Verificamos que coincida:
      if (diferencia1 != verificador2) {
        return false;
      } else {
        // Es válido banco+sucursal+verificador; se controla la cuenta:

        int cta1 = new Integer(cbu.substring(8, 9)).intValue();
        int cta2 = new Integer(cbu.substring(9, 10)).intValue();
        int cta3 = new Integer(cbu.substring(10, 11)).intValue();
        int cta4 = new Integer(cbu.substring(11, 12)).intValue();
        int cta5 = new Integer(cbu.substring(12, 13)).intValue();
        int cta6 = new Integer(cbu.substring(13, 14)).intValue();
        int cta7 = new Integer(cbu.substring(14, 15)).intValue();
        int cta8 = new Integer(cbu.substring(15, 16)).intValue();
        int cta9 = new Integer(cbu.substring(16, 17)).intValue();
        int cta10 = new Integer(cbu.substring(17, 18)).intValue();
        int cta11 = new Integer(cbu.substring(18, 19)).intValue();
        int cta12 = new Integer(cbu.substring(19, 20)).intValue();
        int cta13 = new Integer(cbu.substring(20, 21)).intValue();

        int verificador3 = new Integer(cbu.substring(21)).intValue();

        // The weights are 3,9,7,1 repeated over the 13 account digits (positions 8-20).
        String suma2 = Integer.toString((cta1 * 3) + (cta2 * 9) + (cta3 * 7) + cta4 + (cta5 * 3)
            + (cta6 * 9) + (cta7 * 7) + cta8 + (cta9 * 3) + (cta10 * 9) + (cta11 * 7) + cta12
            + (cta13 * 3));

        // Obtenemos el último dígito de la suma:
        int ultimoDigitoSuma2 = new Integer(suma2.substring(suma2.length() - 1)).intValue();

        int diferencia2 = (10 - ultimoDigitoSuma2) % 10;

        // Verificamos que coincida:
        if (diferencia2 != verificador3) {
          return false;
        } else {
          return true;
        }

      }

    }
  }

  /**
   * Valida CBU's verificando por separado el digito de control de cada uno de sus dos bloques
   * (los primeros 8 digitos y los ultimos 14).
   * 
   * @param cbu
   * @return
   */
  public static boolean verificar2(String cbu) {

    // Unlike verificar3, a null cbu throws NullPointerException and non-digit characters throw
    // NumberFormatException.
    if (cbu.length() != 22)
      return false;
    else {

      // Obtengo bloque 1
      String bloque1 = cbu.substring(0, 8);
      // Obtengo bloque 2
      String bloque2 = cbu.substring(8, 22);

      if (validarDigito(bloque1) && validarDigito(bloque2))
        return true;
      else
        return false;

    }

  }

  /**
   * Validador de digito en base a ponderacion: el ultimo digito del bloque debe ser igual al
   * ultimo digito de 10 menos la unidad de la suma ponderada (por 9,7,1,3) del resto del bloque.
   * 
   * @param bloque
   * @return
   */
  public static boolean validarDigito(String bloque) {

    // Weights are taken right to left as 3,1,7,9 repeating. n=0 uses index 3 ('3'), n=1 uses '1',
    // n=2 uses '7', n=3 uses '9', and n=4 wraps back to '3'.
    String ponderador = "9713";
    int sumatoria = 0;
    int indice;
    int indice2;
    int largo = bloque.length();
    String digito = bloque.substring(largo - 1);
    String sPonderado;
    // bloque usado para el calculo
    String lBloque = bloque.substring(0, largo - 1);
    String valorN;

    for (int n = 0; n <= largo - 2; n++) {

      // Toma de derecha a izquierda...
      valorN = lBloque.substring(largo - 2 - n, largo - 1 - n);

      // Posicion del ponderador que corresponde al digito
      indice = 3 - n % 4;
      // Maps n = 0,1,2,3,4,... to indices 3,2,1,0,3,..., so the weights cycle 3,1,7,9 whatever
      // the block length.
      indice2 = indice + 1;

      // Vector de digitos ponderados...
      sPonderado = ponderador.substring(indice, indice2);

      // Cuanto calcula la suma de verificadores
      sumatoria = sumatoria + Integer.valueOf(valorN) * Integer.valueOf(sPonderado);
    }

    // se calcula(resta) y obtiene su ultimo digito; si la resta da "10" cuenta como "0"
    String aux = Integer.valueOf(10 - sumatoria % 10).toString();
    // solo cuenta el ultimo caracter.
    Integer result = Integer.valueOf(aux.substring(aux.length() - 1));

    // The two Integers are compared with ==, which compares object identity. It holds here only
    // because values 0-9 come from the Integer cache.
    if (Integer.valueOf(digito) == result)
      return true;
    else
      return false;

  }

  /**
   * Valida CBU's segun sus dos digitos verificadores.
   * 
   * @param cbu
   * @return
   */
  public static boolean verificar(String cbu) {

    // A null cbu throws NullPointerException. Non-digit characters throw NumberFormatException
    // when parsed.
    if (cbu.length() != 22)
      return false;

    double nTotal;
    String sDigito;
    String sPonderado;
    String nAux;
    int i;

    // The weight pattern 9,7,1,3 is applied left to right on zero-padded blocks. Padding the bank
    // block to 8 digits aligns it so that its 7 digits get 7,1,3,9,7,1,3.
    String ponderador = "97139713971397139713971397139713";

    nTotal = 0;
    // Primera seccion de cbu...

    // Código de Banco y sucursal, completado a 8 dígitos
    nAux = "0" + cbu.substring(0, 7);

    // Cálculo de verificación
    for (i = 0; i <= 7; i++) {
      sDigito = nAux.substring(i, i + 1);
      sPonderado = ponderador.substring(i, i + 1);
      int pon = Integer.valueOf(sPonderado);
      int sDig = Integer.valueOf(sDigito);
      // Only the units digit of each product is added. For example, 9*8 = 72 contributes 2. The
      // last digit of the total is still the same.
      nTotal = nTotal + pon * sDig - Math.floor(pon * sDig / 10.0) * 10;
    }
    // Lo que falta para llegar al siguiente multiplo de 10
    for (i = 0; Math.floor((nTotal + i) / 10) * 10 != nTotal + i; i++);

    // El último dígito debe coincidir con la suma...
    if (Integer.valueOf(cbu.substring(7, 8)) != i)
      return false;

    // The total is reset before the second block so the two check digits stay independent.
    nTotal = 0;

    // Segunda seccion del cbu...

    nAux = "000" + cbu.substring(8, 21);

    // Cálculo de verificación
    for (i = 0; i <= 15; i++) {
      sDigito = nAux.substring(i, i + 1);
      sPonderado = ponderador.substring(i, i + 1);
      int pon = Integer.valueOf(sPonderado);
      int sDig = Integer.valueOf(sDigito);
      // Here the division is integer division, so floor has no effect. The result still equals the
      // units digit of the product.
      nTotal = nTotal + pon * sDig - Math.floor(pon * sDig / 10) * 10;
    }

    for (i = 0; Math.floor((nTotal + i) / 10) * 10 != nTotal + i; i++);

    // El último dígito debe coincidir con la suma...

    if (Integer.valueOf(cbu.substring(21, 22)) != i)
      return false;

    return true;
  }

  /**
   * Obtiene el numero de banco del CBU.
   */
  public static String getNroBanco(String cbu) {

    return cbu.substring(0, 3);

  }

  /**
   * Obtiene el numero de Sucursal del CBU.
   */
  public static String getNroSucursal(String cbu) {

    // This skips position 3, which is the first check digit.
    return cbu.substring(4, 7);

  }

  /**
   * Obtiene el numero de Cta. del CBU.
   */
  public static String getNroCuenta(String cbu) {

    // This excludes position 21, which is the second check digit.
    return cbu.substring(8, 21);

  }

  /**
   * Builds a CBU from the given bank, branch and account, with idVerificador as the first block's
   * check digit. It searches for the position-3 digit that makes that check hold, then computes
   * the final digit. If no digit fits, it returns a text message instead of throwing.
   */
  public static String generarCBU(String banco, String sucursal, String nroCuenta,
      int idVerificador) {

    String cbu1 = banco;

    int b1, b2, b3;

    if (banco.length() == 3 && sucursal.length() == 3 && nroCuenta.length() == 13) {

      if (idVerificador < 0 || idVerificador > 9)
        throw new RuntimeException(
            "El código verificador 2 debe ser un entero entre 0 y 9.");

      b1 = new Integer(banco.substring(0, 1)).intValue();
      b2 = new Integer(banco.substring(1, 2)).intValue();
      b3 = new Integer(banco.substring(2, 3)).intValue();

      int s1, s2, s3;

      s1 = new Integer(sucursal.substring(0, 1)).intValue();
      s2 = new Integer(sucursal.substring(1, 2)).intValue();
      s3 = new Integer(sucursal.substring(2, 3)).intValue();

      int idVerificador1 = 0;

      do {

        int suma = (b1 * 7) + b2 + (b3 * 3) + (idVerificador1 * 9) + (s1 * 7) + s2 + (s3 * 3);
        if (idVerificador == (10 - suma % 10) % 10) {
          int c1;
          int c2;
          int c3;
          int c4;
          int c5;
          int c6;
          int c7;
          int c8;
          int c9;
          int c10;
          int c11;
          int c12;
          int c13;
          c1 = new Integer(nroCuenta.substring(0, 1)).intValue();
          c2 = new Integer(nroCuenta.substring(1, 2)).intValue();
          c3 = new Integer(nroCuenta.substring(2, 3)).intValue();
          c4 = new Integer(nroCuenta.substring(3, 4)).intValue();
          c5 = new Integer(nroCuenta.substring(4, 5)).intValue();
          c6 = new Integer(nroCuenta.substring(5, 6)).intValue();
          c7 = new Integer(nroCuenta.substring(6, 7)).intValue();
          c8 = new Integer(nroCuenta.substring(7, 8)).intValue();
          c9 = new Integer(nroCuenta.substring(8, 9)).intValue();
          c10 = new Integer(nroCuenta.substring(9, 10)).intValue();
          c11 = new Integer(nroCuenta.substring(10, 11)).intValue();
          c12 = new Integer(nroCuenta.substring(11, 12)).intValue();
          c13 = new Integer(nroCuenta.substring(12, 13)).intValue();
          int idVerificador2 = 0;

          do {
            suma = (c1 * 3) + (c2 * 9) + (c3 * 7) + (c4 * 1) + (c5 * 3) + (c6 * 9) + (c7 * 7)
                + (c8 * 1) + (c9 * 3) + (c10 * 9) + (c11 * 7) + (c12 * 1) + (c13 * 3);
            if (idVerificador2 == (10 - suma % 10) % 10) {
              cbu1 = cbu1 + idVerificador1 + sucursal + Integer.toString(idVerificador) + nroCuenta
                  + idVerificador2;

              return cbu1;
            }

            idVerificador2++;

          } while (idVerificador2 != 10);

          return "PRUEBA CON OTRO CODIGO YA QUE ES IMPOSIBLE";

        }

        idVerificador1++;

      } while (idVerificador1 != 10);

      return "PRUEBA CON OTRO CODIGO YA QUE ES IMPOSIBLE";
    } else {

      throw new RuntimeException(
          "El banco debe tener 3 digitos, la sucursal 3 dígitos y la cuenta 13.");

    }

  }

  /**
   * Left-pads s with zeros to length n. Strings already n or longer are returned unchanged.
   */
  private static String darConNDigitos(String s, int n) {

    String stmp = s;

    while (stmp.length() < n) {
      stmp = "0" + stmp;
    }

    return stmp;

  }

  private static void generarCBUS() {
    try {
      FileWriter file = new FileWriter("c:/cbu.txt");

      String[] bancos = {"005", "007", "011", "014", "015", "016", "017", "018", "020", "027",
          "029", "034", "044", "045", "046", "060", "065", "072", "083", "086", "093", "094", "097",
          "147", "150", "165", "191", "198", "247", "254", "259", "262", "266", "268",
          "269", "277", "281", "285", "295", "299", "300", "301", "303", "305",
          "306", "309", "310", "311", "312", "315", "319", "321", "322", "325", "330", "331", "332",
          "336", "338", "339", "340", "341", "386", "389"

      };

      String[] sucursales = {"080", "177", "144", "358", "082", "183", "180", "353", "191", "263",
          "93", "110", "128", "361", "90", "94", "214", "235", "239", "011", "293", "280", "91", "325",
          "079", "78", "77", "288", "340"

      };

      String sSucursal;
      String nroCuenta;
      String sBanco;

      int idVerificador = 0;

      for (String b : bancos) {
        sBanco = darConNDigitos(b, 3);

        for (String s : sucursales) {

          sSucursal = darConNDigitos(s, 3);

          // The post-increment tries check digits 0 through 9 for each bank/branch pair. The
          // counter is then reset so the next branch starts at 0 again.
          while (idVerificador < 10) {

            nroCuenta = "3546845698564";
            file.append(generarCBU(sBanco, sSucursal, nroCuenta, idVerificador++) + "\n");
          }
          
          idVerificador = 0;
        }
      }

      file.close();

    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  public static void main(String[] args) {
    BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
    try {
      String linea = "";

      // Loops until the input is "chau" in any case, or ends. That word is also passed to
      // verificar, which returns false since its length is not 22.
      while (!linea.equalsIgnoreCase("chau")) {
        System.out.println("CBU:");
        linea = reader.readLine();
        if (linea == null) {
          break;
        }
        boolean resultado = verificar(linea);
        System.out.println(resultado);
      }

      reader.close();

    } catch (IOException e) {
      e.printStackTrace();
    }

  }

}
