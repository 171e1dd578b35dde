/*
 * Test entity whose identity is the Long id fixed at construction.
 */
package util.domian;

import peldaria.framework.object.IIdentity;

public class Persona implements IIdentity<Long> {

	private Long id;

	public Persona(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}
}
