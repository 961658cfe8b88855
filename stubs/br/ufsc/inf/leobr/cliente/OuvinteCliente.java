package br.ufsc.inf.leobr.cliente;

/**
 * Stand-in for the network framework's client, which no registry serves.
 * What the client reports from the server.
 */
public interface OuvinteCliente {

	void iniciarNovaPartida(boolean comecoJogando, String nomeAdversario);

	void receberJogada(Jogada jogada);

	/**
	 * A notice from the server or the connection, to be shown to the player.
	 */
	void receberMensagem(String mensagem);
}
