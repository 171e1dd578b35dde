package util.mail;

import peldaria.framework.util.mail.CEmail;

import org.junit.Assert;
import org.junit.Test;

public class CEmailTest {

	@Test
	public void testValidaEmail() {
		
		//Tiene que validar
		Assert.assertTrue( CEmail.validaEmail("usuario@dominio.gov.example") );
		Assert.assertTrue( CEmail.validaEmail("usuario@dominio.example") );
		
		//No tiene que validar.
		Assert.assertFalse( CEmail.validaEmail("usuario@dominio") );
		Assert.assertFalse( CEmail.validaEmail("usuario @dominio.gov.example") );    // Arroja alarma ante espacio.
		Assert.assertFalse( CEmail.validaEmail("usuario@dominio .gov.example") );    // Arroja alarma ante espacio.
		// Two dots next to each other are rejected in any position within the domain.
		Assert.assertFalse( CEmail.validaEmail("usuario@dominio..gov.example") );    // Arroja alarma ante dobles '.' juntos.
		Assert.assertFalse( CEmail.validaEmail("usuario@dominio.gov .example") );    // Arroja alarma ante espacio.
		Assert.assertFalse( CEmail.validaEmail("usuario@dominio.gov..example") );    // Arroja alarma ante dobles '.' juntos.
		
		
	}

}
