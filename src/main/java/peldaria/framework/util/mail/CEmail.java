/*
 * Checks email address syntax with commons-validator and sends HTML mail to TO and CC lists. SMTP
 * settings come from smtp.props under the catalina.home directory and are read again on each send.
 */
package peldaria.framework.util.mail;

import java.io.FileInputStream;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.validator.EmailValidator;

public class CEmail {


	 public static boolean validaEmail(String email)
	 {
		 EmailValidator emailValidator = EmailValidator.getInstance();
	     return  emailValidator.isValid(email);
	    
		 
		 
	 }
	 



/**
 * Returns true only if every step through Transport.send completes. Any exception, such as a
 * missing props file, an address that does not parse, null arrays or a send failure, prints a
 * message and yields false.
 */
public static boolean simpleVariosDestinatariosHtml ( String origen, String[] destinoTO, String[] destinoCC, String subj, String strmsg )
{
	boolean ret= true;
	Properties props = new Properties();

   try {
        try (FileInputStream smtp = new FileInputStream(System.getProperty("catalina.home") + "/conf/smtp.props")) {
            props.load(smtp);
        }
	   // getDefaultInstance hands back one shared session made on the first call, so properties
	   // loaded on later calls do not replace the ones it was built with.
	   Session sesion = Session.getDefaultInstance(props, null);
       MimeMessage msg = new MimeMessage(sesion);


       msg.setFrom(new InternetAddress(origen));

       InternetAddress[] addrsTo = new InternetAddress[destinoTO.length];
       for (int i=0; i < destinoTO.length; i++)
       {
           addrsTo[i] = new InternetAddress(destinoTO[i]);
       }
       
       InternetAddress[] addrsCC = new InternetAddress[destinoCC.length];
       for (int i=0; i < destinoCC.length; i++)
       {
           addrsCC[i] = new InternetAddress(destinoCC[i]);
       }       
       
       msg.setRecipients(Message.RecipientType.TO, addrsTo);
       msg.setRecipients(Message.RecipientType.CC, addrsCC);
       
       msg.setSubject(subj);
       msg.setSentDate(new Date());
       msg.setContent(strmsg, "text/html; charset=UTF-8");
       Transport.send(msg);
      
   } catch (Exception ex) {
       System.out.println("EMAIL-simple: " + "Error: " + ex.getMessage());
       ret = false;
   } 
		
   return ret;
}
	
}
