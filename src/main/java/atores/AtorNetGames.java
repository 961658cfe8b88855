package atores;

import br.ufsc.inf.leobr.cliente.Cliente;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvinteCliente;

import java.io.IOException;

/**
 * Ator de rede, liga o jogador local ao servidor.
 */
public class AtorNetGames implements OuvinteCliente {

	protected AtorJogador atorJogador;
	protected Cliente cliente = new Cliente(this);
	protected String nomeAdversario;
	/**
	 * Begins true for the side that starts; each state sent or received with passaVez hands it on.
	 */
	protected boolean minhaVez;

	/**
	 * Construtor
	 */
	public AtorNetGames(AtorJogador atorJogador) {
		this.atorJogador = atorJogador;
	}

	/**
	 * Conecta ao servidor.
	 */
	public void conectar(String nome, String servidor) {
		try {
			cliente.conectar(nome, servidor);
		} catch (IOException e) {
			receberMensagem("Não foi possível conectar ao servidor " + servidor + ".");
		}
	}

	/**
	 * Pede ao servidor uma partida de dois jogadores.
	 */
	public void iniciarPartidaRede() {
		try {
			cliente.iniciarPartida();
		} catch (IOException e) {
			receberMensagem("Não foi possível iniciar a partida: " + e.getMessage());
		}
	}

	public String obterNomeAdversario() {
		return nomeAdversario;
	}

	public boolean ehMinhaVez() {
		return minhaVez;
	}

	/**
	 * Envia o estado ao adversário; ao retornar, o estado já foi enviado.
	 */
	public void enviarEstado(Estado estado) {
		if (estado.isPassaVez()) {
			minhaVez = false;
		}
		try {
			cliente.enviarJogada(estado);
		} catch (IOException e) {
			receberMensagem("Não foi possível enviar a jogada: " + e.getMessage());
		}
	}

	@Override
	public void iniciarNovaPartida(boolean comecoJogando, String nomeAdversario) {
		this.nomeAdversario = nomeAdversario;
		this.minhaVez = comecoJogando;
		atorJogador.iniciarPartidaResposta(comecoJogando);
	}

	@Override
	public void receberJogada(Jogada jogada) {
		Estado estado = (Estado) jogada;
		if (estado.isPassaVez()) {
			minhaVez = true;
		}
		atorJogador.receberEstado(estado);
	}

	@Override
	public void receberMensagem(String mensagem) {
		atorJogador.getInterfaceGrafica().showDialog(mensagem);
	}
}
