package jogo;

import java.util.ArrayList;

/**
 * Representa o jogador.
 */

public class Jogador {

    /**
     * This stays null until Tabuleiro.criaMaoJogador or setEstado assigns a hand.
     */
    private ArrayList<Peca> pecas;
    private String nome;
    /**
     * Tabuleiro uses this flag to tell the local player from the remote one.
     */
    private boolean jogadorLocal;
    private boolean isVencedor;


    /*
     * Construtor
     */
    public Jogador(String nome, boolean jogadorLocal) {
        super();
        this.nome = nome;
        this.jogadorLocal = jogadorLocal;
        this.isVencedor=false;
    }


    /**
     * Retorna se o jogador é o jogador local.
     * 
     * @return
     * boolean
     */
    public boolean isJogadorLocal() {
        return jogadorLocal;
    }

    /**
     * Retorna o nome do jogador.
     * 
     * @return
     * String
     */
    public String getNome() {
        return this.nome;
    }

    /**
     * Possibilita a recuperação das peças do jogador.
     * 
     * @return
     * ArrayList de peças.
     */
    public ArrayList<Peca> getPecas() {
        return this.pecas;
    }

    /**
     * Permite setar as peças do jogador.
     * 
     * @param pecas
     * ArrayList de peças.
     */
    public void setPecas(ArrayList<Peca> pecas) {
        this.pecas = pecas;
    }
    
    
    public void verificaIsVencedor(){
    	// The player counts as a winner exactly when its hand is empty.
    	if (this.pecas.size()==0)
    		this.isVencedor=true;
    	else
    		this.isVencedor=false;
    }    
}
