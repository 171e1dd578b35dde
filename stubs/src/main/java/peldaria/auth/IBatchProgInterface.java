/*
 * Stand-in for the applications' sign-in module (peldaria.auth), which is not part of this
 * framework and is not rebuilt: a batch program run on behalf of a user.
 */
package peldaria.auth;

public interface IBatchProgInterface {

	int run(Usuario usuario) throws Exception;
}
