package atores;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;

import jogo.JogadaRK;
import jogo.Peca;

/**
 * Classe que possibilita a manipulação do estado do jogo
 * para deslocamento com outra estação.
 */
public class Estado implements Jogada {
	protected ArrayList<Peca> monte;
	/**
	 * The hand fields are named from the receiver's side: pecasLocal holds the receiver's hand and
	 * pecasAdversario holds the sender's.
	 */
	protected ArrayList<Peca> pecasLocal;
	protected ArrayList<Peca> pecasAdversario;
	protected ArrayList<JogadaRK> jogadasMesa;
	/**
	 * This is false for the initial deal. It is true when the turn passes or the sender has won.
	 */
	protected boolean passaVez;
	
	/**
	 * Construtor
	 */
	public Estado(ArrayList<Peca> monte, ArrayList<Peca> pecasLocal, ArrayList<Peca> pecasAdversario,
			ArrayList<JogadaRK> jogadasMesa, boolean passaVez) 
	{
		// The lists are stored as given, with no copy.
		this.monte = monte;
		this.pecasLocal = pecasLocal;
		this.pecasAdversario = pecasAdversario;
		this.jogadasMesa = jogadasMesa;
		this.passaVez = passaVez;
	}
	
	/**
	 * Retorna o baralho atual.
	 * 
	 * @return
	 * Arraylist com as peças do baralho.
	 */
	public ArrayList<Peca> getMonte() {
		return monte;
	}
	
	/**
	 * Configura o baralho atual.
	 * 
	 * @param monte
	 * Arraylist com as peças do baralho.
	 */
	public void setMonte(ArrayList<Peca> monte) {
		this.monte = monte;
	}
	
	/**
	 * Retorna as peças do jogador local.
	 * 
	 * @return
	 * Arraylist com as peças do jogador local.
	 */
	public ArrayList<Peca> getPecasLocal() {
		return pecasLocal;
	}
	
	/**
	 * Configura as peças do jogador local.
	 * 
	 * @param pecasLocal
	 * Arraylist com as peças do jogador local.
	 */
	public void setPecasLocal(ArrayList<Peca> pecasLocal) {
		this.pecasLocal = pecasLocal;
	}
	
	/**
	 * Retorna as peças do adversário.
	 * 
	 * @return
	 * Arraylist com as peças do adversário.
	 */
	public ArrayList<Peca> getPecasAdversario() {
		return pecasAdversario;
	}
	
	/**
	 * Configura as peças do adversário.
	 * 
	 * @param pecasAdversario
	 * Arraylist com as peças do adversário.
	 */
	public void setPecasAdversario(ArrayList<Peca> pecasAdversario) {
		this.pecasAdversario = pecasAdversario;
	}
	
	/**
	 * Retorna as jogadas na mesa.
	 * 
	 * @return
	 * Arraylist com as jogadas na mesa.
	 */
	public ArrayList<JogadaRK> getJogadasMesa() {
		return jogadasMesa;
	}
	
	/**
	 * Configura as jogadas na mesa.
	 * 
	 * @param jogadasMesa
	 * Arraylist com as jogadas na mesa.
	 */
	public void setJogadasMesa(ArrayList<JogadaRK> jogadasMesa) {
		this.jogadasMesa = jogadasMesa;
	}
	
	/**
	 * Retorna se a vez foi passada ao adversário.
	 * 
	 * @return
	 * Se a vez foi passada ao adversário.
	 */
	public boolean isPassaVez() {
		return passaVez;
	}
	
	/**
	 * Configura se a vez foi passada ao adversário.
	 * 
	 * @param passaVez
	 * Se a vez foi passada ao adversário.
	 */
	public void setPassaVez(boolean passaVez) {
		this.passaVez = passaVez;
	}
}
