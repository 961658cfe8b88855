/*
 * Program entry point: creates the player actor and tells it to connect.
 */
package start;

import atores.AtorJogador;

public class Iniciar {
	public static void main(String args[]) {
		new AtorJogador().conectar();
	}
}
