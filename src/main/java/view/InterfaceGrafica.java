/*
 * Swing window for a two-player tile game. It forwards each button and menu click to AtorJogador
 * and redraws everything from the actor's board (getTabuleiro) whenever atualizarTabuleiro is
 * called. The panels built in initialize are fields that the refresh methods clear and refill, so
 * initialize must run before any refresh; the constructor ensures this. Click handlers send back
 * positions in the lists the board returned at the last refresh, so the actor reads each index
 * against that same list order.
 */
package view;

import atores.AtorJogador;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jogo.JogadaRK;
import jogo.Peca;

/**
 * Although it extends JFrame, the visible window is the separate frame field; only the dialogs use
 * this object as their parent.
 */
public class InterfaceGrafica extends JFrame {

	private JFrame frame;
	private AtorJogador atorJogador;
	private JButton baralho;
	private JMenuItem mntmIniciarPartida;
	private JLabel nomeAdversario;
	private JLabel nomeJogador;
	/**
	 * Pixel sizes. Pieces are 40 wide and spaced 42 apart, which leaves a 2 px gap, and 54 tall,
	 * the same height as a table row.
	 */
	private int alturaCarta = 54;
	private int larguraCarta = 40;
	private int gapCartas = 42;
	private int gapJogadas = 50;
	private int gapCartasJogadas = 35;
	private JPanel panel;
	private JLabel labelBaralho;
	private JButton btnFormaCombinacao;
	private JButton btnVoltarTudo;
	private JButton btnPassarVez;
	private JButton btnIniciarJogada;
	private JPanel panelJogadorLocal;
	private JPanel panelAdversario;
	private JPanel mesa1;
	private JPanel mesa2;
	private JPanel mesa3;
	private JPanel mesa4;
	private JPanel mesa5;
	private JPanel mesa6;
	private JPanel pecasSoltasPane;

	/**
	 * Builds and shows the window at once. The handlers read atorJogador only when a click
	 * happens.
	 */
	public InterfaceGrafica(AtorJogador atorJogador){
		this.atorJogador = atorJogador;
		initialize();
	}

	public void atualizarNomeJogador1(String nome, boolean eu) {
		nomeJogador.setText(nome + (eu ? " (Eu)" : ""));
	}
	
	public void atualizarNomeJogador2(String nome, boolean eu) {
		nomeAdversario.setText(nome + (eu ? " (Eu)" : ""));
	}

	/**
	 * Turns off all five turn controls, including buying a piece and starting a play.
	 */
	public void desabilitarBotoesJogada() {
		baralho.setEnabled(false);
		btnIniciarJogada.setEnabled(false);
		btnFormaCombinacao.setEnabled(false);
		btnPassarVez.setEnabled(false);
		btnVoltarTudo.setEnabled(false);
	}

	public void habilitarBotoesJogada() {
		baralho.setEnabled(true);
		btnIniciarJogada.setEnabled(true);
		btnFormaCombinacao.setEnabled(true);
		btnPassarVez.setEnabled(true);
		btnVoltarTudo.setEnabled(true);
	}

	/**
	 * Touches only the three controls that act within a play. The buy and start buttons keep their
	 * current state.
	 */
	public void desabilitarBotoesInicioJogada() {
		btnFormaCombinacao.setEnabled(false);
		btnPassarVez.setEnabled(false);
		btnVoltarTudo.setEnabled(false);
	}

	public void habilitarBotoesInicioJogada() {
		btnFormaCombinacao.setEnabled(true);
		btnPassarVez.setEnabled(true);
		btnVoltarTudo.setEnabled(true);
	}

	public void desabilitarIniciarPartida() {
		mntmIniciarPartida.setEnabled(false);
	}

	public void habilitarIniciarPartida() {
		mntmIniciarPartida.setEnabled(true);
	}
	
	/**
	 * Returns whatever the user typed, or null if the dialog is cancelled.
	 */
	public String showNameQuestion(){
		return JOptionPane.showInputDialog(this, "Escolha seu nome:");
	}
	
	public void showDialog(String msg){
		JOptionPane.showMessageDialog(this, msg);
	}

	/**
	 * Rebuilds the row of loose pieces from the board's list, one button per piece, in list order.
	 */
	public void atualizaPecasSoltas() {
		pecasSoltasPane.removeAll();
		
		int index = 0;
		JButton newPeca;
		
		for (Peca peca : atorJogador.getTabuleiro().getPecasSoltas()) {
			newPeca = new JButton("");
			
			// The loop variable changes on every pass, so init copies its current value into the
			// listener. A click on the third piece therefore calls selecionarPecaSolta(2).
			newPeca.addActionListener(new ActionListener() {
				public int index;
				@Override
				public void actionPerformed(ActionEvent e) {
					atorJogador.selecionarPecaSolta(index);
				}
				
				public ActionListener init(int index){
					this.index = index;
					return this;
				}
			}.init(index));
			
			// A selected piece is drawn 17 px lower inside the 71 px tall panel, so the selection
			// can be seen.
			if (peca.isSelecionada()){
				newPeca.setBounds(0 + (gapCartas * index), 17, larguraCarta, alturaCarta);
			}else{
				newPeca.setBounds(0 + (gapCartas * index), 0, larguraCarta, alturaCarta);
			}
			// The image path is built from the colour's enum name and the piece number, for
			// example /images/<cor>/7.jpg.
			newPeca.setIcon(new ImageIcon(InterfaceGrafica.class.getResource("/images/"
					+ peca.getCor().name() + "/" + peca.getNumero() + ".jpg")));
			pecasSoltasPane.add(newPeca);
			index++;
			
		}
	}

	/**
	 * Redraws both hands. The local hand gets clickable face-up buttons; the opponent's hand gets
	 * one face-down button per piece.
	 */
	public void atualizaMaoJogadores() {
		ArrayList<JButton> pecasJogador1 = new ArrayList<JButton>();
		ArrayList<JButton> pecasJogador2 = new ArrayList<JButton>();
		panelJogadorLocal.removeAll();
		panelAdversario.removeAll();
		int index = 0;
		
		for (Peca peca : atorJogador.getTabuleiro().getJogadorLocal().getPecas()) {
			pecasJogador1.add(new JButton(""));
			pecasJogador1.get(index).addActionListener(new ActionListener() {
				public int index;
				@Override
				public void actionPerformed(ActionEvent e) {
					atorJogador.selecionarPeca(index);
				}
				
				public ActionListener init(int index){
					this.index = index;
					return this;
				}
			}.init(index));
			
			// A selected hand piece drops 20 px inside the 78 px panel. With 42 px per slot, the
			// 992 px panel shows 23 pieces in full.
			if (peca.isSelecionada()){
				pecasJogador1.get(index).setBounds(0 + (gapCartas * index), 20, larguraCarta, alturaCarta);
			}else{
				pecasJogador1.get(index).setBounds(0 + (gapCartas * index), 0, larguraCarta, alturaCarta);
			}
			pecasJogador1.get(index).setIcon(new ImageIcon(InterfaceGrafica.class.getResource("/images/"
					+ peca.getCor().name() + "/" + peca.getNumero() + ".jpg")));
			panelJogadorLocal.add(pecasJogador1.get(index));
			index++;
		}

		// The index restarts so the opponent's pieces also start at x = 0.
		index = 0;
		// as peças do adversário aparecem viradas
		for (Peca peca : atorJogador.getTabuleiro().getJogadorRemoto().getPecas()) {
			pecasJogador2.add(new JButton(""));
			pecasJogador2.get(index).setBounds(0 + (gapCartas * index), 0, larguraCarta, alturaCarta);
			pecasJogador2.get(index).setIcon(new ImageIcon(InterfaceGrafica.class.getResource("/images/pecaBranca.jpg")));
			panelAdversario.add(pecasJogador2.get(index));
			index++;

		}

	}

	/**
	 * Lays out the plays on the table across six fixed rows, in the order getJogadasMesa returns
	 * them.
	 */
	public void atualizaJogadasMesa() {
		mesa1.removeAll();
		mesa2.removeAll();
		mesa3.removeAll();
		mesa4.removeAll();
		mesa5.removeAll();
		mesa6.removeAll();
		// These counters span all plays. posicaoProximaPeca is reset only when a play moves to a
		// new row, so later plays on the same row continue to the right.
		int posicaoProximaPeca = 0;
		int totalPecasLinha = 0;
		int linhaAtual = 0;
		JButton pecaNew;
		int indiceJogada = 0;
		
		for (JogadaRK jogada : atorJogador.getTabuleiro().getJogadasMesa()) {
			
			// The list of row panels is rebuilt on every pass. Because its order is fixed,
			// linhaAtual always maps to mesa1 through mesa6.
			ArrayList<JButton> pecasNormais = new ArrayList<JButton>();
			ArrayList<JPanel> linhasMesa = new ArrayList<JPanel>();

			linhasMesa.add(mesa1);
			linhasMesa.add(mesa2);
			linhasMesa.add(mesa3);
			linhasMesa.add(mesa4);
			linhasMesa.add(mesa5);
			linhasMesa.add(mesa6);
			
			// passa para a próxima linha da mesa quando a jogada não cabe na atual
			if ((linhasMesa.get(linhaAtual).getComponents().length + jogada.getPecas().size()) >= 14) {
				// For example, a row that already holds 10 pieces plus a play of 4 gives 14, so
				// that play starts the next row at x = 0. The row index moves forward by at most
				// one per play.
				linhaAtual ++;
				posicaoProximaPeca = 0;
			}

			int indicePeca = 0;
			
			for (Peca peca : jogada.getPecas()) {
				
				// Each piece moves 42 px, and the first piece of a play moves another 50 px as a
				// separator. Plays of 3 and 2 pieces on a fresh row land at x = 92, 134, 176 and
				// then 268, 310.
				posicaoProximaPeca += gapCartas;

				if (indicePeca == 0) {
					posicaoProximaPeca += gapJogadas;
				}
				
				pecaNew = new JButton("");
				pecaNew.addActionListener(new ActionListener() {
					public int index;
					@Override
					public void actionPerformed(ActionEvent e) {
						atorJogador.desmembrarJogada(index);
					}
					
					public ActionListener init(int index){
						this.index = index;
						return this;
					}
				}.init(indiceJogada));
				
				pecaNew.setBounds(posicaoProximaPeca, 0, larguraCarta, alturaCarta);
				pecaNew.setIcon(new ImageIcon(InterfaceGrafica.class.getResource("/images/"
						+ peca.getCor().name() + "/" + peca.getNumero() + ".jpg")));
				
				linhasMesa.get(linhaAtual).add(pecaNew);

				indicePeca++;

			}
			
			indiceJogada++;
			
		}

	}

	/**
	 * Call this after any change to the board. All panels use null layouts, so the buttons just
	 * added keep the bounds set above, and repainting draws them.
	 */
	public void atualizarTabuleiro() {
		atualizaPecasSoltas();
		atualizaMaoJogadores();
		atualizaJogadasMesa();
		// The label shows the current size of the draw pile.
		labelBaralho.setText("Peças no monte : "+ atorJogador.getTabuleiro().getMonte().size());
		panelAdversario.repaint();
		panelJogadorLocal.repaint();
		panel.repaint();
		mesa1.repaint();
		mesa2.repaint();
		mesa3.repaint();
		mesa4.repaint();
		mesa5.repaint();
		mesa6.repaint();
	}

	public void desabilitaComprarPeca() {
		baralho.setEnabled(false);
	}

	public void habilitaComprarPeca() {
		baralho.setEnabled(true);
	}

	/**
	 * Builds the whole window with absolute positions. The frame is made visible before its
	 * contents are added, which is why panel.repaint closes the method.
	 */
	private void initialize() {
		
		frame = new JFrame();
		frame.setBounds(100, 100, 1201, 741);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);

		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		JMenu mnPartida = new JMenu("Partida");
		menuBar.add(mnPartida);

		mntmIniciarPartida = new JMenuItem("Iniciar Partida");
		mntmIniciarPartida.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atorJogador.iniciarPartidaPedido();
			}
		});
		mnPartida.add(mntmIniciarPartida);

		JMenu mnSair = new JMenu("Sair");
		menuBar.add(mnSair);

		JMenuItem mntmSairDoJogo = new JMenuItem("Sair do jogo");
		mntmSairDoJogo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atorJogador.sairJogo();
			}
		});
		mnSair.add(mntmSairDoJogo);
		// A null layout means every child below is placed only by its setBounds call.
		frame.getContentPane().setLayout(null);

		panel = new JPanel();
		panel.setBounds(0, 0, 1185, 681);
		frame.getContentPane().add(panel);
		panel.setLayout(null);

		// The opponent's name sits at the bottom, next to panelAdversario. The local player's name
		// is at the top, next to panelJogadorLocal.
		nomeAdversario = new JLabel("Nome Jogador 2 : ");
		nomeAdversario.setBounds(12, 599, 164, 25);
		panel.add(nomeAdversario);
		nomeAdversario.setFont(new Font("Tahoma", Font.PLAIN, 20));
		
		labelBaralho = new JLabel("");
		labelBaralho.setBounds(1010, 484, 137, 25);
		panel.add(labelBaralho);
		labelBaralho.setFont(new Font("Tahoma", Font.PLAIN, 15));

		baralho = new JButton("Comprar Peça");
		baralho.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atorJogador.comprarCarta();
			}
		});
		baralho.setIcon(null);
		baralho.setBounds(965, 433, 200, 40);
		panel.add(baralho);

		nomeJogador = new JLabel("Nome Jogador 1 : ");
		nomeJogador.setBounds(12, 37, 164, 25);
		panel.add(nomeJogador);
		nomeJogador.setVisible(true);
		nomeJogador.setFont(new Font("Tahoma", Font.PLAIN, 20));

		btnFormaCombinacao = new JButton("Formar Combinação");
		btnFormaCombinacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atorJogador.formarCombinacao();
			}
		});
		btnFormaCombinacao.setBounds(990, 381, 157, 25);
		panel.add(btnFormaCombinacao);

		btnVoltarTudo = new JButton("Voltar Tudo");
		btnVoltarTudo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atorJogador.voltarTudo();
			}
		});
		btnVoltarTudo.setBounds(990, 345, 159, 25);
		panel.add(btnVoltarTudo);

		btnPassarVez = new JButton("Passar Vez");
		btnPassarVez.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atorJogador.passarVez();
			}
		});
		btnPassarVez.setBounds(990, 311, 157, 23);
		panel.add(btnPassarVez);

		panelJogadorLocal = new JPanel();
		panelJogadorLocal.setBounds(181, 11, 992, 78);
		panel.add(panelJogadorLocal);
		panelJogadorLocal.setLayout(null);

		panelAdversario = new JPanel();
		panelAdversario.setLayout(null);
		panelAdversario.setBounds(181, 577, 992, 78);
		panel.add(panelAdversario);

		// The six table rows are 54 px tall and placed 65 px apart, from y = 195 to y = 520.
		mesa1 = new JPanel();
		mesa1.setBounds(12, 195, 930, 54);
		// The table rows use a null layout too, so each piece keeps the bounds atualizaJogadasMesa gives it.
		mesa1.setLayout(null);
		panel.add(mesa1);

		mesa2 = new JPanel();
		mesa2.setBounds(12, 260, 930, 54);
		mesa2.setLayout(null);
		panel.add(mesa2);

		mesa3 = new JPanel();
		mesa3.setBounds(12, 325, 930, 54);
		mesa3.setLayout(null);
		panel.add(mesa3);

		mesa4 = new JPanel();
		mesa4.setBounds(12, 390, 930, 54);
		mesa4.setLayout(null);
		panel.add(mesa4);

		mesa5 = new JPanel();
		mesa5.setBounds(12, 455, 930, 54);
		mesa5.setLayout(null);
		panel.add(mesa5);

		mesa6 = new JPanel();
		mesa6.setBounds(12, 520, 930, 54);
		mesa6.setLayout(null);
		panel.add(mesa6);
		
		JLabel lblCartasAUsar = new JLabel("Cartas à usar : ");
		lblCartasAUsar.setFont(new Font("Tahoma", Font.PLAIN, 17));
		lblCartasAUsar.setBounds(10, 119, 151, 38);
		panel.add(lblCartasAUsar);
		
		// Holds the pieces shown by atualizaPecasSoltas.
		pecasSoltasPane = new JPanel();
		pecasSoltasPane.setBounds(164, 113, 769, 71);
		panel.add(pecasSoltasPane);
		pecasSoltasPane.setLayout(null);
		
		btnIniciarJogada = new JButton("Iniciar Jogada");
		btnIniciarJogada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atorJogador.iniciarJogada();
			}
		});
		// The play-control buttons are stacked on the right at fixed positions.
		btnIniciarJogada.setBounds(965, 260, 200, 40);
		panel.add(btnIniciarJogada);
		
		JLabel logoJogo = new JLabel("");
		logoJogo.setBounds(953, 179, 220, 70);
		panel.add(logoJogo);
		// Loads the logo from the same /images resource folder as the piece images.
		logoJogo.setIcon(new ImageIcon(InterfaceGrafica.class.getResource("/images/rummikub.png")));
		labelBaralho.setVisible(true);
		nomeAdversario.setVisible(true);
		panel.repaint();
	}
}
