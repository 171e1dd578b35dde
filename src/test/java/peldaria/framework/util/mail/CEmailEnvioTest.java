/*
 * Starts a GreenMail SMTP server on its test port before each test and writes a smtp.props
 * pointing at it under a temporary catalina.home. Tests then check what
 * CEmail.simpleVariosDestinatariosHtml delivers: subject, TO and CC headers, the HTML content type
 * and body, including accented text. The server is stopped after each test.
 */
package peldaria.framework.util.mail;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/** One HTML message over SMTP, with the settings of ${catalina.home}/conf/smtp.props. */
public class CEmailEnvioTest {

	private GreenMail smtp;

	@Before
	public void iniciar() throws Exception {
		smtp = new GreenMail(ServerSetupTest.SMTP);
		smtp.start();
		// A fresh temporary directory on each run, so no settings are left from an earlier test.
		File home = Files.createTempDirectory("catalina").toFile();
		new File(home, "conf").mkdir();
		try (FileWriter w = new FileWriter(new File(home, "conf/smtp.props"))) {
			w.write("mail.smtp.host=localhost\nmail.smtp.port=" + ServerSetupTest.SMTP.getPort() + "\n");
		}
		// Set after the file is written, so the settings exist by the time CEmail reads them.
		System.setProperty("catalina.home", home.getPath());
	}

	@After
	public void detener() {
		smtp.stop();
	}

	@Test
	public void enviaHtmlATodos() throws Exception {
		Assert.assertTrue(CEmail.simpleVariosDestinatariosHtml("sistema@dominio.example",
				new String[] {"ana@dominio.example", "juan@dominio.example"}, new String[] {"jefe@dominio.example"},
				"Aviso", "<b>Hola</b>"));
		MimeMessage[] recibidos = smtp.getReceivedMessages();
		// one copy for each of the three recipients
		Assert.assertEquals(3, recibidos.length);
		MimeMessage mensaje = recibidos[0];
		Assert.assertEquals("Aviso", mensaje.getSubject());
		// Each copy still carries both TO addresses in its header.
		Assert.assertEquals(2, mensaje.getRecipients(Message.RecipientType.TO).length);
		Assert.assertEquals("jefe@dominio.example", mensaje.getRecipients(Message.RecipientType.CC)[0].toString());
		Assert.assertTrue(mensaje.getContentType().startsWith("text/html"));
		Assert.assertEquals("<b>Hola</b>", String.valueOf(mensaje.getContent()).trim());

		// An invalid sender gives false rather than an exception.
		Assert.assertFalse(CEmail.simpleVariosDestinatariosHtml("no es una direccion@", new String[0], new String[0], "x", "x"));
	}

	@Test
	public void cuerpoConAcentos() throws Exception {
		Assert.assertTrue(CEmail.simpleVariosDestinatariosHtml("sistema@dominio.example",
				new String[] {"ana@dominio.example"}, new String[0], "Aviso", "<p>Recepción del año</p>"));
		// Accented characters must survive encoding and come back unchanged.
		Assert.assertEquals("<p>Recepción del año</p>", String.valueOf(smtp.getReceivedMessages()[0].getContent()).trim());
	}
}
