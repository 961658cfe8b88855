/*
 * Drives Tabuleiro through dealing, drawing, passing, forming and splitting plays, undoing a turn
 * and carrying its Estado to a second board. partida deals a fresh match as the starting local
 * player. turno swaps in a known six-piece hand and restarts the turn, so hand positions in later
 * calls are fixed. Results are compared as colour-and-number strings from nomes.
 */
package jogo;

import static org.junit.jupiter.api.Assertions.*;

import atores.Estado;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TabuleiroTest {

	private static List<String> nomes(List<Peca> pecas) {
		List<String> nomes = new ArrayList<>();
		for (Peca peca : pecas) {
			nomes.add(peca.getCor() + " " + peca.getNumero());
		}
		return nomes;
	}

	/**
	 * Reads arguments as colour, number pairs, so an odd count runs past the array on the last
	 * number.
	 */
	private static ArrayList<Peca> pecas(Object... corNumero) {
		ArrayList<Peca> pecas = new ArrayList<>();
		for (int i = 0; i < corNumero.length; i += 2) {
			pecas.add(new Peca((Cores) corNumero[i], (Integer) corNumero[i + 1]));
		}
		return pecas;
	}

	/** As AtorJogador.iniciarPartidaResposta(true) does. */
	private static Tabuleiro partida() {
		Tabuleiro tabuleiro = new Tabuleiro(null);
		tabuleiro.criaJogador("eu", true);
		tabuleiro.criaJogador("outro", false);
		tabuleiro.criaBaralho();
		tabuleiro.criaMaoJogador(tabuleiro.getJogadorLocal());
		tabuleiro.criaMaoJogador(tabuleiro.getJogadorRemoto());
		// Starting the turn after the deal makes the dealt hand the point that refused passes and
		// failed combinations return to.
		tabuleiro.iniciarJogada();
		return tabuleiro;
	}

	/** A started turn with a known hand: VERMELHO 3, 4, 5, AZUL 5, PRETO 5, LARANJA 9. */
	private static Tabuleiro turno() {
		Tabuleiro tabuleiro = partida();
		tabuleiro.getJogadorLocal().setPecas(pecas(Cores.VERMELHO, 3, Cores.VERMELHO, 4, Cores.VERMELHO, 5,
				Cores.AZUL, 5, Cores.PRETO, 5, Cores.LARANJA, 9));
		// Called again so the restore point holds the known hand; positions are VERMELHO 3, 4, 5
		// at 0 to 2, AZUL 5 at 3, PRETO 5 at 4, LARANJA 9 at 5.
		tabuleiro.iniciarJogada();
		return tabuleiro;
	}

	/**
	 * Selects hand pieces in the given order, then reports whether they formed a valid play.
	 */
	private static boolean combinar(Tabuleiro tabuleiro, int... posicoes) {
		for (int posicao : posicoes) {
			tabuleiro.selecionarPeca(posicao);
		}
		return tabuleiro.formarCombinacao();
	}

	@Test
	void dealGivesFourteenEachFromAShuffledPoolOfAllPieces() {
		Tabuleiro tabuleiro = partida();
		assertEquals(14, tabuleiro.getJogadorLocal().getPecas().size());
		assertEquals(14, tabuleiro.getJogadorRemoto().getPecas().size());
		// 14 + 14 + 76 = 104 pieces, and the sorted match below shows this is two copies of 1 to
		// 13 in each colour.
		assertEquals(76, tabuleiro.getMonte().size());

		List<String> todas = nomes(tabuleiro.getJogadorLocal().getPecas());
		todas.addAll(nomes(tabuleiro.getJogadorRemoto().getPecas()));
		todas.addAll(nomes(tabuleiro.getMonte()));
		List<String> emOrdem = new ArrayList<>();
		for (Cores cor : Cores.values()) {
			for (int copia = 0; copia < 2; copia++) {
				for (int numero = 1; numero <= 13; numero++) {
					emOrdem.add(cor + " " + numero);
				}
			}
		}
		// Unsorted, the pieces differ from the ordered listing, showing a shuffle; sorted, they
		// match, showing none is lost or duplicated.
		assertNotEquals(emOrdem, todas);
		todas.sort(null);
		emOrdem.sort(null);
		assertEquals(emOrdem, todas);
		// A second match deals a different local hand, so the shuffle is not fixed.
		assertNotEquals(nomes(tabuleiro.getJogadorLocal().getPecas()),
				nomes(partida().getJogadorLocal().getPecas()));
	}

	@Test
	void drawingThenPassingTakesOnlyOnePiece() {
		Tabuleiro tabuleiro = partida();
		// A draw followed by a pass gives 14 + 1 = 15 pieces and 76 - 1 = 75 in the pool, so
		// passing does not draw again.
		tabuleiro.comprarCarta();
		assertTrue(tabuleiro.passarVez());
		assertEquals(15, tabuleiro.getJogadorLocal().getPecas().size());
		assertEquals(75, tabuleiro.getMonte().size());
	}

	@Test
	void passingWithNothingDoneDrawsAPiece() {
		Tabuleiro tabuleiro = partida();
		assertTrue(tabuleiro.passarVez());
		assertEquals(15, tabuleiro.getJogadorLocal().getPecas().size());
		assertEquals(75, tabuleiro.getMonte().size());
	}

	@Test
	void passingAfterPlayingDrawsNothing() {
		Tabuleiro tabuleiro = turno();
		assertTrue(combinar(tabuleiro, 0, 1, 2));
		assertTrue(tabuleiro.passarVez());
		// Six pieces less the three-piece run leaves 3, and the pool stays at 76.
		assertEquals(3, tabuleiro.getJogadorLocal().getPecas().size());
		assertEquals(76, tabuleiro.getMonte().size());
	}

	@Test
	void passingWithLoosePiecesIsRefusedAndRollsTheTurnBack() {
		Tabuleiro tabuleiro = turno();
		List<String> mao = nomes(tabuleiro.getJogadorLocal().getPecas());
		assertTrue(combinar(tabuleiro, 0, 1, 2));
		// Splitting leaves the run as loose pieces, and loose pieces make the pass fail and undo
		// the whole turn.
		tabuleiro.desmembrarJogada(0);
		assertFalse(tabuleiro.passarVez());
		assertEquals(mao, nomes(tabuleiro.getJogadorLocal().getPecas()));
		assertTrue(tabuleiro.getJogadasMesa().isEmpty());
		assertTrue(tabuleiro.getPecasSoltas().isEmpty());
	}

	@Test
	void validRunAndGroupLeaveTheHandAsPlaysOnTheTable() {
		Tabuleiro tabuleiro = turno();
		// Selected in reverse, the run is still stored as 3, 4, 5, and the hand keeps its
		// remaining order.
		assertTrue(combinar(tabuleiro, 2, 1, 0));
		assertEquals(List.of("AZUL 5", "PRETO 5", "LARANJA 9"), nomes(tabuleiro.getJogadorLocal().getPecas()));
		assertEquals(List.of("VERMELHO 3", "VERMELHO 4", "VERMELHO 5"),
				nomes(tabuleiro.getJogadasMesa().get(0).getPecas()));

		tabuleiro = turno();
		// Positions 2, 3, 4 are the three fives, a group of different colours.
		assertTrue(combinar(tabuleiro, 2, 3, 4));
		assertEquals(List.of("VERMELHO 3", "VERMELHO 4", "LARANJA 9"), nomes(tabuleiro.getJogadorLocal().getPecas()));
		assertEquals(1, tabuleiro.getJogadasMesa().size());
		assertEquals(3, tabuleiro.getJogadasMesa().get(0).getPecas().size());
	}

	@Test
	void invalidCombinationRestoresTheStartOfTheTurn() {
		Tabuleiro tabuleiro = turno();
		List<String> mao = nomes(tabuleiro.getJogadorLocal().getPecas());
		assertTrue(combinar(tabuleiro, 0, 1, 2));
		// After the first run, positions 0 to 2 hold AZUL 5, PRETO 5, LARANJA 9; this failure
		// undoes the earlier valid run too.
		assertFalse(combinar(tabuleiro, 0, 1, 2));
		assertEquals(mao, nomes(tabuleiro.getJogadorLocal().getPecas()));
		assertTrue(tabuleiro.getJogadasMesa().isEmpty());
	}

	@Test
	void splitPlayIsReusedInANewCombination() {
		Tabuleiro tabuleiro = turno();
		assertTrue(combinar(tabuleiro, 0, 1, 2));
		tabuleiro.desmembrarJogada(0);
		assertEquals(List.of("VERMELHO 3", "VERMELHO 4", "VERMELHO 5"), nomes(tabuleiro.getPecasSoltas()));
		assertTrue(tabuleiro.getJogadasMesa().isEmpty());

		// Loose position 2 is VERMELHO 5, and it stands first in the play ahead of the two hand
		// fives.
		tabuleiro.selecionarPecaSolta(2);
		assertTrue(combinar(tabuleiro, 0, 1));
		assertEquals(List.of("VERMELHO 3", "VERMELHO 4"), nomes(tabuleiro.getPecasSoltas()));
		assertEquals(List.of("LARANJA 9"), nomes(tabuleiro.getJogadorLocal().getPecas()));
		assertEquals(List.of("VERMELHO 5", "AZUL 5", "PRETO 5"),
				nomes(tabuleiro.getJogadasMesa().get(0).getPecas()));
	}

	@Test
	void voltarTudoRestoresHandAndTableOfIniciarJogada() {
		Tabuleiro tabuleiro = turno();
		assertTrue(combinar(tabuleiro, 0, 1, 2));
		// Restarting the turn after a play moves the restore point, so voltarTudo brings back the
		// run on the table and the three-piece hand.
		tabuleiro.iniciarJogada();
		tabuleiro.desmembrarJogada(0);
		tabuleiro.selecionarPecaSolta(2);
		assertTrue(combinar(tabuleiro, 0, 1));
		assertTrue(tabuleiro.voltarTudo());
		assertEquals(List.of("AZUL 5", "PRETO 5", "LARANJA 9"), nomes(tabuleiro.getJogadorLocal().getPecas()));
		assertEquals(1, tabuleiro.getJogadasMesa().size());
		assertEquals(List.of("VERMELHO 3", "VERMELHO 4", "VERMELHO 5"),
				nomes(tabuleiro.getJogadasMesa().get(0).getPecas()));
		assertTrue(tabuleiro.getPecasSoltas().isEmpty());
	}

	@Test
	void stateSentOverTheNetworkSwapsTheHandsOnTheOtherBoard() throws Exception {
		Tabuleiro remetente = turno();
		assertTrue(combinar(remetente, 0, 1, 2));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream saida = new ObjectOutputStream(bytes)) {
			saida.writeObject(remetente.getEstado(true));
		}
		// Round trips the state through Java object streams, as it crosses the network.
		Estado estado = (Estado) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		Tabuleiro destinatario = new Tabuleiro(null);
		destinatario.criaJogador("outro", true);
		// Players are created in swapped roles, so the sender's remote hand must arrive as this
		// board's local hand and the reverse.
		destinatario.criaJogador("eu", false);
		destinatario.setEstado(estado);
		assertTrue(estado.isPassaVez());
		assertEquals(nomes(remetente.getJogadorRemoto().getPecas()),
				nomes(destinatario.getJogadorLocal().getPecas()));
		assertEquals(nomes(remetente.getJogadorLocal().getPecas()),
				nomes(destinatario.getJogadorRemoto().getPecas()));
		assertEquals(nomes(remetente.getMonte()), nomes(destinatario.getMonte()));
		assertEquals(nomes(remetente.getJogadasMesa().get(0).getPecas()),
				nomes(destinatario.getJogadasMesa().get(0).getPecas()));
	}
}
