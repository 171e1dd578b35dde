/*
 * Checks two UCollection helpers on Persona objects: filtering a collection by an array of
 * selected id strings, and finding two elements with the same value in a named property.
 */
package util;

import peldaria.framework.error.CException;
import peldaria.framework.util.combo.UCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Assert;
import org.junit.Test;

import util.domian.Persona;

public class UCollectionTest {

	@Test
	public void testObtenerObjectSelectedCollectionOfTStringArray() {
		Collection<Persona> colPersona = new ArrayList<Persona>();
		colPersona.add(new Persona(1l));
		colPersona.add(new Persona(2l));
		colPersona.add(new Persona(3l));
		
		String [] personaSelected ={"2","3"};
		
		Collection<Persona> colPersonafilter = UCollection.obtenerObjectSelected(colPersona, personaSelected);
		
		// Of the three persons, built with 1, 2 and 3, the two matching "2" and "3" are expected
		// to remain.
		Assert.assertEquals(colPersonafilter.size(),2l);
	}
	
	@Test
	public void testHaveDuplicate() throws CException{
		Persona p1= new Persona(1l);
		Persona p2= new Persona(2l);
		Persona p3= new Persona(1l);
		
		UCollection uCollection = new UCollection();
		
		Assert.assertEquals(false, uCollection.haveDuplicate(Arrays.asList(p1,p2), "id"));
		// p1 and p3 are both built with 1, so comparing their "id" property should report a
		// duplicate.
		Assert.assertEquals(true, uCollection.haveDuplicate(Arrays.asList(p1,p3), "id"));
		
		  
	}

}
