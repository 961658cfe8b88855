/*
 * A coloured, numbered tile with a selection flag; it implements Jogada, as Estado and JogadaRK
 * also do.
 */
package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Representa a peça númerica com cor.
 */
public class Peca implements Jogada{
    /**
     * Tabuleiro.criaBaralho creates values 1 to 13 only, two tiles of each per colour.
     */
    protected int numero;
    protected Cores cor;
    /**
     * Starts false, so tiles copied through the constructor come out unselected;
     * Tabuleiro.formarCombinacao moves every flagged tile out of the hand and the loose tiles.
     */
    protected boolean isSelecionada;

    /*
     * Construtor
     */
    public Peca(Cores cor, int numero) {
        super();
        this.cor = cor;
        this.numero = numero;
    }
    
    
    public int getNumero() {
        return numero;
    }
    public void setNumero(int numero) {
        this.numero = numero;
    }
    public Cores getCor() {
        return cor;
    }
    public void setCor(Cores cor) {
        this.cor = cor;
    }
        

	public boolean isSelecionada() {
		return isSelecionada;
	}
	
	public void setSelecionada(boolean isSelecionada) {
		this.isSelecionada = isSelecionada;
	}
}
