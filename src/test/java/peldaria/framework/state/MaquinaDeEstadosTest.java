/*
 * Defines one ticket workflow in two forms and checks that both answer the same questions. PorMapa
 * maps each state to (rule, next state, step) triples; PorAnotaciones marks one method per
 * transition. The questions are the next state for a step, whether a step is allowed, which steps
 * are open from a state, and a path of steps to a target; the annotated form is also asked which
 * states lead to a target. The ticket's amount is the only business condition, since approval
 * needs monto > 0. The tests also fix how each form reports a refusal: the map form returns null,
 * the annotated form throws CException.
 */
package peldaria.framework.state;

import peldaria.framework.error.CException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.javatuples.Triplet;
import org.junit.Assert;
import org.junit.Test;

/** State machines from a map of rules and from annotated methods. */
public class MaquinaDeEstadosTest {

	/**
	 * In PorMapa only NUEVO, REVISION and RECHAZADO have outgoing steps; APROBADO and ARCHIVADO
	 * have none there.
	 */
	enum Estado { NUEVO, REVISION, APROBADO, RECHAZADO, ARCHIVADO }

	enum Paso { ENVIAR, APROBAR, RECHAZAR, ARCHIVAR }

	/** The model: a ticket that may be approved only with an amount. */
	public static class Ticket {
		public int monto;
	}

	/** Refuses unless the ticket has an amount. */
	static class ConMonto implements IStateStrategy<Estado, Ticket, Paso> {
		/**
		 * Returns null, yet reglasEnMapa expects APROBADO for a ticket with an amount, so the
		 * target state is taken from the triple and this strategy acts only through
		 * isBusinessTransitionAllow.
		 */
		public Estado nextState(Estado estadoActual, Ticket t, Paso paso) {
			return null;
		}

		/**
		 * A new Ticket has monto 0, so it is refused until an amount is set.
		 */
		public boolean isBusinessTransitionAllow(Estado estado, Ticket t) {
			return t.monto > 0;
		}
	}

	static class PorMapa extends StateTransition<Estado, Ticket, Paso> {
		protected Map<Estado, List<Triplet<IStateStrategy<Estado, Ticket, Paso>, Estado, Paso>>> cargarTrasnsiciones() {
			Map<Estado, List<Triplet<IStateStrategy<Estado, Ticket, Paso>, Estado, Paso>>> mapa = new HashMap<>();
			// A null strategy means the step has no business condition, which is why ENVIAR works
			// for a ticket with monto 0.
			mapa.put(Estado.NUEVO, Collections.singletonList(Triplet.with((IStateStrategy<Estado, Ticket, Paso>) null, Estado.REVISION, Paso.ENVIAR)));
			// List order matters: transitionAvaible returns APROBAR before RECHAZAR, and
			// pathToState tries APROBAR first.
			mapa.put(Estado.REVISION, Arrays.asList(Triplet.with((IStateStrategy<Estado, Ticket, Paso>) new ConMonto(), Estado.APROBADO, Paso.APROBAR),
					Triplet.with((IStateStrategy<Estado, Ticket, Paso>) null, Estado.RECHAZADO, Paso.RECHAZAR)));
			mapa.put(Estado.RECHAZADO, Collections.singletonList(Triplet.with((IStateStrategy<Estado, Ticket, Paso>) null, Estado.ARCHIVADO, Paso.ARCHIVAR)));
			return mapa;
		}
	}

	@Test
	public void reglasEnMapa() throws Exception {
		PorMapa maquina = new PorMapa();
		Ticket sinMonto = new Ticket(), conMonto = new Ticket();
		conMonto.monto = 10;
		Assert.assertEquals(Estado.REVISION, maquina.nextState(Estado.NUEVO, sinMonto, Paso.ENVIAR));
		Assert.assertEquals(Estado.APROBADO, maquina.nextState(Estado.REVISION, conMonto, Paso.APROBAR));
		// With monto 0 the rule refuses, and nextState returns null instead of throwing.
		Assert.assertNull(maquina.nextState(Estado.REVISION, sinMonto, Paso.APROBAR));
		// ARCHIVADO has no entry in the map, so every step from it gives null.
		Assert.assertNull(maquina.nextState(Estado.ARCHIVADO, sinMonto, Paso.ENVIAR));
		Assert.assertTrue(maquina.isTransitionAllow(Estado.REVISION, conMonto, Paso.APROBAR));
		Assert.assertFalse(maquina.isTransitionAllow(Estado.REVISION, sinMonto, Paso.APROBAR));
		// APROBAR is not a step out of NUEVO, so it is refused whatever the amount.
		Assert.assertFalse(maquina.isTransitionAllow(Estado.NUEVO, conMonto, Paso.APROBAR));
		// Only steps whose rule passes are listed: without an amount, APROBAR drops out.
		Assert.assertEquals(Arrays.asList(Paso.RECHAZAR), new ArrayList<>(maquina.transitionAvaible(Estado.REVISION, sinMonto)));
		Assert.assertEquals(Arrays.asList(Paso.APROBAR, Paso.RECHAZAR), new ArrayList<>(maquina.transitionAvaible(Estado.REVISION, conMonto)));

		// without an amount the way to ARCHIVADO goes through RECHAZADO
		Map<Paso, Estado> camino = maquina.pathToState(Paso.ENVIAR, Estado.NUEVO, Estado.ARCHIVADO, sinMonto);
		// keySet order follows the route, so the returned map keeps insertion order, and the
		// initial step passed in comes first in each case here.
		Assert.assertEquals(Arrays.asList(Paso.ENVIAR, Paso.RECHAZAR, Paso.ARCHIVAR), new ArrayList<>(camino.keySet()));
		// Each step maps to the state it leads to.
		Assert.assertEquals(Estado.ARCHIVADO, camino.get(Paso.ARCHIVAR));
		// APROBADO is a dead end tried first: the way goes on from REVISION through RECHAZAR
		camino = maquina.pathToState(Paso.ENVIAR, Estado.NUEVO, Estado.ARCHIVADO, conMonto);
		Assert.assertEquals(Arrays.asList(Paso.ENVIAR, Paso.RECHAZAR, Paso.ARCHIVAR), new ArrayList<>(camino.keySet()));
		// APROBADO leads nowhere, so the path has only the initial step
		Assert.assertEquals(Collections.singleton(Paso.ENVIAR), maquina.pathToState(Paso.ENVIAR, Estado.NUEVO, Estado.NUEVO, conMonto).keySet());
	}

	/**
	 * RUNTIME retention keeps the annotation readable through reflection, which is how the
	 * annotated machine finds its rule methods.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@interface Transicion {
		Estado desde();

		Paso paso();
	}

	static class PorAnotaciones extends DeclareStateTransition<Estado, Ticket, Paso, Transicion> {
		/**
		 * Tells the generic base which state an annotated method leaves from.
		 */
		protected Estado darEstadoAnalizar(Transicion a) {
			return a.desde();
		}

		/**
		 * Tells the generic base which step an annotated method handles.
		 */
		protected Paso darTransicionAnalizar(Transicion a) {
			return a.paso();
		}

		/**
		 * Each annotated method is one transition: it returns the next state, and null means the
		 * rule declines.
		 */
		@Transicion(desde = Estado.NUEVO, paso = Paso.ENVIAR)
		public Estado enviar(Ticket t) {
			return Estado.REVISION;
		}

		@Transicion(desde = Estado.REVISION, paso = Paso.APROBAR)
		public Estado aprobar(Ticket t) {
			// A decline is a null return: nextState turns it into a CException caused by
			// IllegalStateException, while isTransitionAllow reports false.
			return t.monto > 0 ? Estado.APROBADO : null;
		}

		@Transicion(desde = Estado.REVISION, paso = Paso.RECHAZAR)
		public Estado rechazar(Ticket t) {
			return Estado.RECHAZADO;
		}

		@Transicion(desde = Estado.RECHAZADO, paso = Paso.ARCHIVAR)
		public Estado archivar(Ticket t) {
			return Estado.ARCHIVADO;
		}

		/** Fails on a negative amount, declines otherwise. */
		@Transicion(desde = Estado.APROBADO, paso = Paso.ARCHIVAR)
		public Estado archivarAprobado(Ticket t) throws CException {
			// This CException reaches callers of nextState and isTransitionAllow wrapped by
			// reflection in InvocationTargetException inside another CException.
			if (t.monto < 0)
				throw new CException(1, new IllegalArgumentException("monto negativo"));
			return null;
		}
	}

	@Test
	public void metodosAnotados() throws Exception {
		PorAnotaciones maquina = new PorAnotaciones();
		Ticket sinMonto = new Ticket(), conMonto = new Ticket();
		conMonto.monto = 10;
		Assert.assertEquals(Estado.REVISION, maquina.nextState(Estado.NUEVO, sinMonto, Paso.ENVIAR));
		Assert.assertEquals(Estado.APROBADO, maquina.nextState(Estado.REVISION, conMonto, Paso.APROBAR));
		try {
			maquina.nextState(Estado.REVISION, sinMonto, Paso.APROBAR);
			Assert.fail("a rule that declines gives no state");
		} catch (CException esperada) {
			// Unlike PorMapa, which returns null, the annotated form reports a declined rule as an
			// error.
			Assert.assertTrue(esperada.getCause() instanceof IllegalStateException);
		}
		Assert.assertTrue(maquina.isTransitionAllow(Estado.REVISION, conMonto, Paso.APROBAR));
		Assert.assertFalse(maquina.isTransitionAllow(Estado.REVISION, sinMonto, Paso.APROBAR));
		// a rule that fails reaches the caller with its own cause
		Ticket negativo = new Ticket();
		negativo.monto = -1;
		try {
			maquina.nextState(Estado.APROBADO, negativo, Paso.ARCHIVAR);
			Assert.fail();
		} catch (CException esperada) {
			// The cause is the reflection wrapper, not the IllegalArgumentException thrown in the
			// rule.
			Assert.assertTrue(esperada.getCause() instanceof InvocationTargetException);
		}
		try {
			// isTransitionAllow also lets the failure through instead of answering false.
			maquina.isTransitionAllow(Estado.APROBADO, negativo, Paso.ARCHIVAR);
			Assert.fail("a failure is not a refusal");
		} catch (CException esperada) {
			Assert.assertTrue(esperada.getCause() instanceof InvocationTargetException);
		}
		// Sorted because reflection does not fix the order of methods; APROBAR is listed even for
		// a ticket without an amount, so availability here does not run the rule.
		List<Paso> desdeRevision = new ArrayList<>(maquina.transitionAvaible(Estado.REVISION, sinMonto));
		Collections.sort(desdeRevision);
		Assert.assertEquals(Arrays.asList(Paso.APROBAR, Paso.RECHAZAR), desdeRevision);

		// With no comparator only the states along the route are checked, not the order of its
		// steps.
		Map<Paso, Estado> camino = maquina.pathToState(Paso.ENVIAR, Estado.NUEVO, Estado.ARCHIVADO, sinMonto);
		Assert.assertEquals(Estado.ARCHIVADO, camino.get(Paso.ARCHIVAR));
		Assert.assertEquals(Estado.RECHAZADO, camino.get(Paso.RECHAZAR));
		// With Paso's natural order APROBAR is tried first; APROBADO's only step, ARCHIVAR,
		// returns null for monto 10, so that branch is dropped and the route goes through
		// RECHAZAR.
		camino = maquina.pathToState(Paso.ENVIAR, Estado.NUEVO, Estado.ARCHIVADO, conMonto, Comparator.<Paso>naturalOrder());
		Assert.assertEquals(Arrays.asList(Paso.ENVIAR, Paso.RECHAZAR, Paso.ARCHIVAR), new ArrayList<>(camino.keySet()));

		// APROBADO is missing because archivarAprobado returns null for monto 0, and ARCHIVADO
		// itself is not its own predecessor.
		List<Estado> previos = maquina.previousStates(sinMonto, Estado.ARCHIVADO);
		Collections.sort(previos);
		Assert.assertEquals(Arrays.asList(Estado.NUEVO, Estado.REVISION, Estado.RECHAZADO), previos);
	}
}
