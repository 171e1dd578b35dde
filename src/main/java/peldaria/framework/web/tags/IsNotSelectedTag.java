/*
 * JSP tag that includes its body only when CComboWrapper.isSeleccionado reports the value as not
 * selected; it is the inverse of IsSelectedTag.
 */
package peldaria.framework.web.tags;

import peldaria.framework.util.combo.CComboWrapper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IsNotSelectedTag extends TagSupport {
    
	private static final long serialVersionUID = 1195873383117658663L;
	
	private Object value;
	
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			// Any exception from the check is printed and rethrown as JspException, so the page
			// fails instead of picking a branch.
			if(CComboWrapper.isSeleccionado(value))
				return TagSupport.SKIP_BODY;

				return TagSupport.EVAL_BODY_INCLUDE;
		} catch (Exception e) {
			e.printStackTrace();
	        throw new JspException("ComboWrapperTag: No se pudo evaluar si el elemento estaba seleccionado.\n" + e);
		}
	}
}
