package jogo;

import atores.AtorJogador;
import atores.Estado;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Classe encarregada do gerenciamento do jogo. 
 */
public class Tabuleiro {
    /**
     * This is the start-of-turn snapshot. passarVez sets it to null, which turns voltarTudo into a
     * no-op that returns false.
     */
    protected Estado estadoAnterior;
    
    /**
     * Referência para jogador 1.
     */
    protected Jogador jogador1;
    
    /**
     * Referência para jogador 2.
     */
    protected Jogador jogador2;
    
    /**
     * Peças selecionadas.
     */
    protected ArrayList<Peca> pecasSelecionadas;
    
    /**
     * Peças soltas na mesa.
     */
    protected ArrayList<Peca> pecasSoltas;
    
    /**
     * Ator vinculado.
     */
    protected AtorJogador atorJogador;
    
    /**
     * Jogadas feitas na mesa.
     */
    protected ArrayList<JogadaRK> jogadasMesa;
    
    /**
     * Baralho.
     */
    protected ArrayList<Peca> monte;
    
    /**
     * Indica se uma jogada foi realizada na vez.
     */
    protected boolean realizouJogada;

    /**
     * Indica se uma nova peça foi comprada.
     */
    protected boolean comprouPeca;
    
    /*
     * Construtor
	 */
	public Tabuleiro(AtorJogador atorJogador){
		this.atorJogador=atorJogador;
		pecasSelecionadas = new ArrayList<Peca>();
		pecasSoltas = new ArrayList<Peca>();
		this.jogadasMesa = new ArrayList<JogadaRK>();
	}
    
    /**
     * Verifica se a vez pode ser passada. Para isso, o jogador não deve ter peças soltas na mesa.
     * Caso o jogador não tenha realizado uma jogada nem comprado peça, compra uma peça do baralho.
     */
    public boolean passarVez() {
    	
    	// Pieces freed by desmembrarJogada must all be placed again. Otherwise the turn is rolled
    	// back and not passed.
    	if (pecasSoltas.size() > 0){
    		voltarTudo();
    		return false;
    	}
    	else {
	    	// A turn with no combination and no draw draws one piece automatically. Both flags
	    	// then reset for the next turn.
	    	if (this.realizouJogada==false && this.comprouPeca==false)
	    		comprarCarta();
	    	this.comprouPeca=false;
	    	this.realizouJogada=false;
	    	this.estadoAnterior=null;
	    	return true;
    	}
    }


	/*
	 * Criação do baralho.
	 */
	public void criaBaralho() {
		// 4 colors x 13 numbers x 2 copies gives 104 pieces, shuffled once built.
		this.monte = new ArrayList<Peca>();
		for (Cores cor : Cores.values()) {
			for(int numero=1;numero<=13;numero++)
				monte.add(new Peca(cor,numero));
			
			for(int numero=1;numero<=13;numero++)
				monte.add(new Peca(cor,numero));
		}
		Collections.shuffle(this.monte, new Random(System.nanoTime()));
	}

	
	/*
	 * Criação do jogador no tabuleiro.
	 * 
	 * @param nome nome do jogador
	 * @param jogadorLocal indica se é o jogador local
	 */
	public void criaJogador(String nome, boolean jogadorLocal){
		// The first call fills jogador1 and the second fills jogador2; any later call is ignored.
		if(this.jogador1==null){
			this.jogador1 = new Jogador(nome,jogadorLocal);
		} else {
			if(this.jogador2==null){
				this.jogador2 = new Jogador(nome,jogadorLocal);
			}
		}		
	}

	
	/*
	 * Define a mão do jogador no tabuleiro.
	 * 
	 * @param jogador Jogador a qual será definida uma mão
	 */
	public void criaMaoJogador(Jogador jogador){
		ArrayList<Peca> mao = new ArrayList<Peca>();
		// Takes 14 pieces from the front of monte, so monte must hold at least 14. After both
		// hands, 104 - 28 = 76 pieces remain.
		for (int i=1;i<=14;i++){
			mao.add(this.monte.get(0));
			this.monte.remove(0);
		}
		
		jogador.setPecas(mao);
	}

	
	/**
	 * Retorna o jogador local
	 * 
	 * @return 
	 * jogador
	 */
	 
	public Jogador getJogadorLocal(){
		// Both players must already exist. The local one is whichever has the flag set.
		if (jogador1.isJogadorLocal()){
			return this.jogador1;
		}
		else{
			return this.jogador2;
		}
	}
	
	
	/**
	 *  Retorna o jogador remoto
	 * 
	 * @return
	 * jogador
	 */
	 
	public Jogador getJogadorRemoto(){
		if (jogador1.isJogadorLocal()){
			return this.jogador2;
		}
		else{
			return this.jogador1;
		}
	}	
	
	
	/*
	 *	Compra uma peça do monte e retira a mesma do monte
	 */
	public void comprarCarta(){
		this.comprouPeca=true;
		Jogador jogadorLocal = getJogadorLocal();
		// ArrayList.get throws IndexOutOfBoundsException when monte is empty.
		Peca peca = this.monte.get(0);
		ArrayList<Peca> pecasJogador = jogadorLocal.getPecas();
		pecasJogador.add(peca);
		this.monte.remove(0);
	}


	
	/**
	 * Retorna o estado do tabuleiro.
	 * 
	 * @param passaVez
	 * Indica se o ator passa a vez para seu adversário.
	 * @return
	 * Estado atual do ponto de vista do adversário
	 */
	public Estado getEstado(boolean passaVez){
		// The local hand and table plays are copied as new pieces, so the sent state shares no
		// Peca objects with this board and carries no selection flags.
		ArrayList<Peca> pecasJogador = new ArrayList<Peca>();
		for (Peca peca : this.getJogadorLocal().getPecas()){
    		pecasJogador.add(new Peca(peca.getCor(),peca.getNumero()));
    	}
		
		// Cria JogadasMesa.
		ArrayList<JogadaRK> jogadasEstado = new ArrayList<JogadaRK>();
		for (JogadaRK jogada : this.jogadasMesa){
			ArrayList<Peca> pecasJogada = new ArrayList<Peca>();
			
			// Cria peças na jogada da mesa.
    		for (Peca peca : jogada.pecas){
    			pecasJogada.add(new Peca(peca.getCor(),peca.getNumero()));
    		}
    		
    		// Salva a jogada para a mesa.
    		jogadasEstado.add(new JogadaRK(pecasJogada));
    	}
		
		// The slots are swapped for the receiver: the remote hand goes into pecasLocal and the
		// local copy into pecasAdversario.
		return new Estado(this.monte, this.getJogadorRemoto().getPecas(), pecasJogador, jogadasEstado, passaVez);
	}
	
	
	/*
	 * Atualiza o estado do tabuleiro de forma objetiva e direta
	 * @param estado -> Estado atual conforme o tabuleiro instanciado
	 */
	public void setEstado(Estado estado){
		// This mirrors getEstado: the sender's hand becomes the remote hand, and the receiver's
		// hand becomes the local one.
		this.getJogadorRemoto().setPecas(estado.getPecasAdversario());
		this.getJogadorLocal().setPecas(estado.getPecasLocal());
		this.monte=estado.getMonte();
		this.jogadasMesa=estado.getJogadasMesa();
	}
	
	
	  /*	PEGA O MONTE */
	public ArrayList<Peca> getMonte() {
		return this.monte;
	}


	public void setMonte(ArrayList<Peca> monte) {
		this.monte = monte;
	}
	
	
	
	 /*	OPERAÇÕES COM AS PEÇAS*/
	
	public void selecionarPeca(int posicaoPeca) {
		Peca peca = this.getJogadorLocal().getPecas().get(posicaoPeca);
		if (!this.pecasSelecionadas.contains(peca)) {
			peca.setSelecionada(true);
			this.pecasSelecionadas.add(peca);
		}
	}
	
	public void selecionarPecaSolta(int posicaoPeca){
		Peca peca = this.getPecasSoltas().get(posicaoPeca);
		if (!this.pecasSelecionadas.contains(peca)) {
			peca.setSelecionada(true);
			this.pecasSelecionadas.add(peca);
		}
	}
	
	public boolean voltarTudo(){
		if (this.estadoAnterior==null)
			return false;
		else {
			this.realizouJogada=false;
	    	this.getJogadorLocal().setPecas(new ArrayList<Peca>());
	    	// The local hand is read from getPecasAdversario because getEstado stores the local
	    	// hand in that slot.
	    	for (Peca peca:this.estadoAnterior.getPecasAdversario()){
	    		this.getJogadorLocal().getPecas().add(new Peca(peca.getCor(), peca.getNumero()));
	    	}
 	    	// Only the hand, table plays, loose pieces and selection are reset. monte and
 	    	// comprouPeca are left unchanged.
 	    	this.jogadasMesa=new ArrayList<JogadaRK>();
	    	for (JogadaRK jogada : this.estadoAnterior.getJogadasMesa()){
	    		ArrayList<Peca> novaJogada = new ArrayList<Peca>();
	    		for (Peca peca:jogada.getPecas()){
	    			novaJogada.add(new Peca(peca.getCor(), peca.getNumero()));
	    		}
	    		this.jogadasMesa.add(new JogadaRK(novaJogada));
	    	}
	    	this.pecasSoltas = new ArrayList<Peca>();
	    	this.pecasSelecionadas = new ArrayList<Peca>();
	    		    	
	    	return true;

		}
	}

	
	public boolean formarCombinacao(){
		// The selection list itself goes into the play. It is replaced below, so the play keeps
		// sole use of it.
		JogadaRK jogada = new JogadaRK(this.pecasSelecionadas);
		ArrayList<Peca> pecasRemoveMao = new ArrayList<Peca>();
		ArrayList<Peca> pecasRemoveSoltas = new ArrayList<Peca>();
		
		// The selection is valid if it is either a group or a run. An invalid one undoes the whole
		// turn.
		if ((!jogada.verificarIguais()) && (!jogada.verificarSequencia())){
			this.voltarTudo();
			return false;
		}
		else{
			this.realizouJogada = true;
			ArrayList<Peca> pecasJogadorLocal = this.getJogadorLocal().getPecas();
			
			// Pieces are collected first and removed in a separate loop, because removing from an
			// ArrayList while iterating over it throws ConcurrentModificationException.
			for (Peca peca: pecasJogadorLocal){
				if (peca.isSelecionada)
					pecasRemoveMao.add(peca);
			}
			
			for (Peca peca: pecasRemoveMao){
				pecasJogadorLocal.remove(peca);
			}
			
			for (Peca peca:this.pecasSoltas){
				if (peca.isSelecionada)
					pecasRemoveSoltas.add(peca);
			}
			
			for (Peca peca:pecasRemoveSoltas){
				this.pecasSoltas.remove(peca);
			}
			
			// Flags are cleared so that placed pieces are not picked up by a later combination.
			for(Peca peca:this.pecasSelecionadas){
				peca.setSelecionada(false);
			}
			
			this.pecasSelecionadas = new ArrayList<Peca>();
			this.jogadasMesa.add(jogada);
			return true;
		}
	}

	public ArrayList<Peca> getPecasSoltas() {
		return this.pecasSoltas;
	}


	public void setPecasSoltas(ArrayList<Peca> pecasSoltas) {
		this.pecasSoltas = pecasSoltas;
	}

	public ArrayList<JogadaRK> getJogadasMesa() {
		return jogadasMesa;
	}


	public void setJogadasMesa(ArrayList<JogadaRK> jogadasMesa) {
		this.jogadasMesa = jogadasMesa;
	}
	
	
	public void desmembrarJogada(int posicaoJogada){
		JogadaRK jogada=this.jogadasMesa.get(posicaoJogada);
		// The same Peca objects move to the loose list, and the play is then removed by its index.
		for (Peca peca: jogada.getPecas()){
			this.pecasSoltas.add(peca);
		}
		
		this.jogadasMesa.remove(posicaoJogada);
	}
	
	
	public void iniciarJogada(){
		// The snapshot is taken with passaVez false and is used only by voltarTudo.
		this.estadoAnterior = getEstado(false);
	}



}
