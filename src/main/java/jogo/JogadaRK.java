package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Define a jogada, uma jogada é qualquer conjunto de peças enviados pelo usuário
 * para ser processado.
 * Ele verifica tanto a sequência quanto as peças iguais, de forma independente.
 */
public class JogadaRK implements Jogada {
    protected ArrayList<Peca> pecas;

    /*
     * Constrói a Jogada
     */
    public JogadaRK(ArrayList<Peca> pecas) {
        super();
        this.pecas = pecas;

        /*
         * Realiza o sort da lista de peças conforme o valor do número, isso possibilita
         * uma verificação mais simples de sequência.
         */
        Collections.sort(this.pecas, new Comparator<Peca>() {

            @Override
            public int compare(Peca p1, Peca p2) {
                // Subtraction cannot overflow here, because the deck only uses numbers 1 to 13.
                return p1.getNumero() - p2.getNumero();
            }
        });
    }

    /*
     * Verifica se a jogada tem peças iguais
     * Um conjunto de peças só é igual ser possuir pelo menos 3 peças.
     * Cada peça tem a sua cor registrada em uma ArrayList.
     * Uma peça é igual se possui cor distinta das demais peças do pacote e se números equivalentes a de todo pacote
     * @return Boolean
     */
    public boolean verificarIguais() {
        // Fewer than three pieces is never a group. Since colors must differ, a group can hold at
        // most four pieces.
        if (pecas.size() < 3) {
            return false;
        } else {
            int index = 0;
            int numero = 0;
            ArrayList<Cores> coresPresentes = new ArrayList<>();
            for (Peca peca : pecas) {
                if (index == 0) {
                    coresPresentes.add(peca.getCor());
                } else {
                    // Any repeated color rejects the group. For example, 7 VERMELHO, 7 AZUL, 7
                    // PRETO passes, while two 7 VERMELHO pieces fail.
                    if (coresPresentes.contains(peca.getCor())) {
                        return false;
                    }
                }
                coresPresentes.add(peca.getCor());
                index++;
            }
            index = 0;
            for (Peca peca : pecas) {
                if (index == 0) {
                    numero = peca.getNumero();
                } else {
                    if (numero != peca.getNumero()) {
                        return false;
                    }
                }
                index++;
            }
            return true;
        }
    }

    /*
     * Verifica a sequência
     * Um conjunto de peças só é de sequência se possuir pelo menos 3 peças e
     * se todas a peças tiverem cores iguais e números em sequência (Após sort por
     * números)
     * @return Boolean
     */
    public boolean verificarSequencia() {
        if (pecas.size() < 3) {
            return false;
        } else {
            int index = 0;
            // AZUL is only a placeholder and is replaced by the first piece's color.
            Cores cor = Cores.AZUL;
            int numeroAnterior = 0;
            for (Peca peca : pecas) {
                if (index == 0) {
                    cor = peca.getCor();
                } else {
                    if (cor != peca.getCor()) {
                        return false;
                    }
                }
                index++;
            }
            index = 0;
            for (Peca peca : pecas) {
                if (index == 0) {
                    numeroAnterior = peca.getNumero();
                } else {
                    // Each number must be exactly one above the previous one after sorting. For
                    // example, 3,4,5 AZUL passes; 3,5,6 fails, and so does a repeated number.
                    // 12,13,1 sorts to 1,12,13 and fails.
                    if (numeroAnterior != peca.getNumero() - 1) {
                        return false;
                    }
                }
                numeroAnterior = peca.getNumero();
                index++;
            }
        }
        return true;
    }

    /*
     * Retorna todas as peças de uma determinada jogada, uma jogada é qualquer
     * conjunto de peças enviados pelo usuário para ser processado.
     * O retorno é uma ArrayList com objetos <code>Peca</code>
     * @return Arraylist <code>Peca</code>
     */
    public ArrayList<Peca> getPecas() {
        return pecas;
    }

    /*
     * Define a 'jogada', uma jogada é qualquer conjunto de peças enviados pelo
     * usuário para ser processado.
     * A função espera uma ArrayList de Peça (<code>ArrayList<Peca>(Peca[])</code>)
     * @param Arralyist de peças
     */
    public void setPecas(ArrayList<Peca> pecas) {
        this.pecas = pecas;
    }
}
