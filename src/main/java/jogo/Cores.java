package jogo;

/**
 * Constantes para determinar as cores.
 */
public enum Cores {
	/**
	 * Four colors; with numbers 1 to 13 and two copies each, the deck holds 104 pieces.
	 */
	VERMELHO,
	LARANJA,
	PRETO,
	AZUL;
}
