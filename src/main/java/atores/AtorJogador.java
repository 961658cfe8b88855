package atores;

import jogo.Tabuleiro;

import view.InterfaceGrafica;

/**
 * Ator jogador, representa o cliente local.
 */
public class AtorJogador {

	protected Tabuleiro tabuleiro;
	protected String nome;
	protected AtorNetGames atorNetGames;
	/**
	 * The field initializer runs before the constructor body, so the interface already exists when
	 * the constructor disables its buttons.
	 */
	protected InterfaceGrafica interfaceGrafica = new InterfaceGrafica(this);
	
	/**
	 * Construtor
	 */
	public AtorJogador() {
		interfaceGrafica.desabilitarBotoesJogada();
		// The name is asked before the network actor is built, so conectar always has a name to
		// send.
		showNameQuestion();
		atorNetGames = new AtorNetGames(this);
	}
	
	/**
	 * Mostra janela para entrada do nome.
	 */
	private void showNameQuestion(){
		nome = interfaceGrafica.showNameQuestion();
		// An empty answer becomes "Anônimo", so the player is never sent with an empty name.
		if (nome.isEmpty()){
			nome = "Anônimo";
		}
	}
	
	/**
	 * Retorna interface gráfica.
	 */
	public InterfaceGrafica getInterfaceGrafica(){
		return interfaceGrafica;
	}
	
	/**
	 * Conecta ao servidor.
	 */
	public void conectar(){
		atorNetGames.conectar(this.nome, "localhost");
	}
	
	/**
	 * Solicita o início da partida.
	 */
	public void iniciarPartidaPedido(){
		atorNetGames.iniciarPartidaRede();
	}
	
	/**
	 * Ativa os botões e limpa o tabuleiro.
	 * 
	 * @param comecoJogando
	 * Indica se o ator iniciará jogando.
	 */
	public void iniciarPartidaResposta(boolean comecoJogando){
		// The opponent name is read first because it is needed both for the board players and for
		// the labels.
		String nomeAdversario = atorNetGames.obterNomeAdversario();
		
		// Ativa botões.
		interfaceGrafica.desabilitarIniciarPartida();
		interfaceGrafica.habilitarBotoesJogada();
		interfaceGrafica.desabilitarBotoesInicioJogada();		
		
		// Adiciona jogadores ao tabuleiro.
		tabuleiro = new Tabuleiro(this);
		tabuleiro.criaJogador(this.nome, true);
		tabuleiro.criaJogador(nomeAdversario, false);
		
		// Only the starting side builds the deck and deals both hands. The other side receives
		// them through receberEstado.
		if(comecoJogando){
			// Cria baralho.
			tabuleiro.criaBaralho();
			
			// Distribui cartas.
			tabuleiro.criaMaoJogador(tabuleiro.getJogadorLocal());
			tabuleiro.criaMaoJogador(tabuleiro.getJogadorRemoto());
			
			// Se o ator inicia a partida, envia o baralho para o adversário começar.
			enviarEstado(false);	
			// The snapshot is taken after dealing, so voltarTudo returns to the dealt position.
			tabuleiro.iniciarJogada();
			
			// Atualiza tabuleiro.
			interfaceGrafica.atualizarTabuleiro();
			interfaceGrafica.atualizarNomeJogador1(nome, true);
			interfaceGrafica.atualizarNomeJogador2(nomeAdversario, false);
			
			// Mostra mensagem.
			interfaceGrafica.showDialog("Jogo iniciado!\nVocê começa jogando.");
			
		} else {
			// Desabilita botões.
			interfaceGrafica.desabilitarBotoesJogada();		
			
			// Atualiza nomes dos jogadores no tabuleiro.
			interfaceGrafica.atualizarNomeJogador1(nome, true);
			interfaceGrafica.atualizarNomeJogador2(nomeAdversario, false);
			// Mostra mensagem.
			interfaceGrafica.showDialog("Jogo iniciado!\nAguarde sua vez.");
		}
	}

	/**
	 * Compra peça do monte.
	 */
	public void comprarCarta() {
		// Drawing ends the turn. Tabuleiro.comprarCarta sets comprouPeca, so the passarVez that
		// follows does not draw a second piece.
		if(atorNetGames.ehMinhaVez()) {
			tabuleiro.comprarCarta();
			interfaceGrafica.atualizarTabuleiro();
			passarVez();
			}
		else {
			interfaceGrafica.showDialog("Não é sua vez.");
		}
	}

	/**
	 * Muda estado dos botões.
	 */
	public void iniciarJogada(){
		if(atorNetGames.ehMinhaVez()){
			interfaceGrafica.desabilitaComprarPeca();
			interfaceGrafica.habilitarBotoesInicioJogada();
		} else {
			interfaceGrafica.showDialog("Não é sua vez.");
		}
	}
	
	/**
	 * Retorna o tabuleiro ao estado inicial e desativa os botões.
	 */
	 
	public void voltarTudo() {
		if(atorNetGames.ehMinhaVez()){
			this.tabuleiro.voltarTudo();
			interfaceGrafica.habilitaComprarPeca();
			interfaceGrafica.desabilitarBotoesInicioJogada();
			interfaceGrafica.atualizarTabuleiro();
		} else {
			interfaceGrafica.showDialog("Não é sua vez.");
		}
	}

	/**
	 * Cria combinação e verifica vitória.
	 */
	 
	public void formarCombinacao() {
		if (atorNetGames.ehMinhaVez()){
			// On an invalid combination the board has already restored the start-of-turn snapshot,
			// so the refresh shows that restored state.
			if(!tabuleiro.formarCombinacao()){
				interfaceGrafica.showDialog("Jogada inválida");
			}
			interfaceGrafica.atualizarTabuleiro();

			// The state is sent before exiting. The opponent sees an empty remote hand in
			// receberEstado and reports its own defeat.
			if (tabuleiro.getJogadorLocal().getPecas().size()==0){
				interfaceGrafica.showDialog("Parabéns, você venceu!");
				enviarEstado(true); // Notifica o adversário da derrota.
				System.exit(0);
			}
		} else {
			interfaceGrafica.showDialog("Não é sua vez.");
		}
	}
	
	/**
	 * Transfere a vez para o adversário.
	 */
	public void passarVez() {
		if (atorNetGames.ehMinhaVez()) {
			// A false result means loose table pieces remained. The board has already rolled back
			// the turn, and nothing is sent.
			if(tabuleiro.passarVez()){
				enviarEstado(true);
			}
			else {
				interfaceGrafica.showDialog("Você deve usr todas peças da mesa");
			}
			interfaceGrafica.atualizarTabuleiro();
		} else {
			interfaceGrafica.showDialog("Não é sua vez.");
		}
	}

	/**
	 * Seleciona peça da mão.
	 * @param posicaoPeca
	 * posição da peça
	 */
	public void selecionarPeca(int posicaoPeca) {
		if (atorNetGames.ehMinhaVez()) {
			tabuleiro.selecionarPeca(posicaoPeca);
			interfaceGrafica.atualizarTabuleiro();
		} else {
			interfaceGrafica.showDialog("Não é sua vez.");
		}
	}
	
	/**
	 * Seleciona uma peça da mesa.
	 * @param posicaoPeca
	 * posição da peça
	 */
	public void selecionarPecaSolta(int posicaoPeca) {
		if (atorNetGames.ehMinhaVez()) {
			tabuleiro.selecionarPecaSolta(posicaoPeca);
			interfaceGrafica.atualizarTabuleiro();
		} else {
			interfaceGrafica.showDialog("Não é sua vez.");
		}
	}

	/**
	 * Desmonta uma jogada existente e volta todas as peças para a mesa.
	 * @param posicaoJogada
	 * posição da jogada na mesa
	 */
	public void desmembrarJogada(int posicaoJogada) {
		if (atorNetGames.ehMinhaVez()) {
			tabuleiro.desmembrarJogada(posicaoJogada);
			interfaceGrafica.atualizarTabuleiro();
		} else {
			interfaceGrafica.showDialog("Não é sua vez.");
		}
	}

	/**
	 * Envia o estado atualizado do tabuleiro ao adversário.
	 * 
	 * @param passaVez
	 * Indica se o ator passa a vez para seu adversário.
	 */
	public void enviarEstado(boolean passaVez){
		if(passaVez){
			interfaceGrafica.desabilitarBotoesJogada();
		}
		
		interfaceGrafica.atualizarTabuleiro();
		// getEstado builds the state from the opponent's point of view.
		atorNetGames.enviarEstado(tabuleiro.getEstado(passaVez));
	}
	
	/**
	 * Atualiza estado recebido do adversário.
	 * 
	 * @param estado
	 * Estado recebido.
	 */
	public void receberEstado(Estado estado){
		// Salva estado recebido.
		this.tabuleiro.setEstado(estado);
		
		// A snapshot is taken on every received state, so a later voltarTudo returns to the board
		// as it was received.
		this.tabuleiro.iniciarJogada();
		interfaceGrafica.atualizarTabuleiro();
		
		// Verifica derrota.
		if(tabuleiro.getJogadorRemoto().getPecas().size()==0){
			interfaceGrafica.showDialog("Você perdeu =(");
			System.exit(0);
		}
		
		// Verifica se a vez passou.
		if(estado.isPassaVez()){
			interfaceGrafica.habilitarBotoesJogada();
			interfaceGrafica.desabilitarBotoesInicioJogada();					
		}		
	}
	

	public Tabuleiro getTabuleiro() {
		return tabuleiro;
	}

	public void setTabuleiro(Tabuleiro tabuleiro) {
		this.tabuleiro = tabuleiro;
 	}
 	
	
	public void sairJogo() {
		System.exit(0);
	}
}
