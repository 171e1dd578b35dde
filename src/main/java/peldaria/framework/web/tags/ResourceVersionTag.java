/*
 * Writes into the page the last-modified time, in milliseconds, of the file behind a virtual path,
 * so the written text changes whenever that file changes. The tag body is always skipped.
 */
package peldaria.framework.web.tags;

import java.io.File;
import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

public class ResourceVersionTag extends TagSupport {

	private static final long serialVersionUID = 4067877762433727232L;
	
	private  String virtualPath;
	
	public void setVirtualPath(String virtual) {
		virtualPath = virtual;
	}
	
	private String getVersionResource() {
		// getRealPath can return null; new File(null) then throws NullPointerException, which is
		// caught below and leaves the version empty.
		String resourceRealPath = pageContext.getServletContext().getRealPath(virtualPath);

		String version = "";
		try {
			File file = new File(resourceRealPath);
			// A file that does not exist gives lastModified 0, so "0" is written.
			version = Long.toString(file.lastModified());
		} catch(Exception e) {
		}
		
		return version;
	}

	public int doStartTag() throws JspException {
		String version = getVersionResource();
		
		try {
			pageContext.getOut().write(version);
		} catch (IOException e) {
			// A write failure is only logged, and the tag still skips its body.
			Logger.getLogger(this.getClass()).error("No se pudo escribir la versión del script " + virtualPath + "\nCausa:\n" + e.getMessage());
		}
		
		return TagSupport.SKIP_BODY;
	}
}
