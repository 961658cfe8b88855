/*
 * Checks that JogadaRK refuses piece sets that pass neither verificarIguais nor
 * verificarSequencia: a repeated colour among equal numbers, a gap, mixed colours, a wrap past 13
 * and only two pieces.
 */
package jogo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JogadaRKTest {

	private static boolean valida(Peca... pecas) {
		JogadaRK jogada = new JogadaRK(new ArrayList<>(List.of(pecas)));
		return jogada.verificarIguais() || jogada.verificarSequencia();
	}

	@Test
	void refusesWhatIsNeitherAGroupNorARun() {
		assertFalse(valida(new Peca(Cores.AZUL, 7), new Peca(Cores.AZUL, 7), new Peca(Cores.PRETO, 7)));
		assertFalse(valida(new Peca(Cores.AZUL, 3), new Peca(Cores.AZUL, 5), new Peca(Cores.AZUL, 6)));
		assertFalse(valida(new Peca(Cores.AZUL, 3), new Peca(Cores.PRETO, 4), new Peca(Cores.AZUL, 5)));
		// Runs do not wrap: 12, 13, 1 is refused even in one colour.
		assertFalse(valida(new Peca(Cores.AZUL, 12), new Peca(Cores.AZUL, 13), new Peca(Cores.AZUL, 1)));
		assertFalse(valida(new Peca(Cores.AZUL, 7), new Peca(Cores.PRETO, 7)));
	}
}
