package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Cliente;
import br.ufsc.inf.leobr.cliente.Jogada;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Stand-in for the network framework's server, which no registry serves.
 * Listens on the loopback port Cliente.PORTA; each player sends its name first, then asks for a
 * match or sends plays, which are relayed to its opponent in order.
 */
public class Servidor {

	private static final ArrayList<Conexao> conectados = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		ServerSocket servidor = new ServerSocket(Cliente.PORTA, 50, InetAddress.getLoopbackAddress());
		System.out.println("Servidor aguardando jogadores na porta " + Cliente.PORTA);
		while (true) {
			Conexao conexao = new Conexao(servidor.accept());
			new Thread(conexao::atender).start();
		}
	}

	/**
	 * The requester starts. The opponent hears of the match first, so the start reaches it before
	 * the requester's first play.
	 */
	private static synchronized void iniciarPartida(Conexao pedinte) throws IOException {
		for (Conexao outro : conectados) {
			if (outro != pedinte) {
				pedinte.adversario = outro;
				outro.adversario = pedinte;
				outro.enviar(new Object[] { false, pedinte.nome });
				pedinte.enviar(new Object[] { true, outro.nome });
				return;
			}
		}
		pedinte.enviar("Não foi possível iniciar a partida: são necessários dois jogadores conectados.");
	}

	private static class Conexao {
		private final Socket socket;
		private final ObjectOutputStream saida;
		private String nome;
		private Conexao adversario;

		Conexao(Socket socket) throws IOException {
			this.socket = socket;
			this.saida = new ObjectOutputStream(socket.getOutputStream());
			saida.flush();
		}

		synchronized void enviar(Object objeto) throws IOException {
			saida.writeObject(objeto);
			saida.flush();
		}

		void atender() {
			try (ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream())) {
				nome = (String) entrada.readObject();
				synchronized (Servidor.class) {
					conectados.add(this);
				}
				System.out.println(nome + " conectou.");
				while (true) {
					Object objeto = entrada.readObject();
					if (objeto instanceof Jogada) {
						adversario.enviar(objeto);
					} else {
						iniciarPartida(this);
					}
				}
			} catch (IOException | ClassNotFoundException e) {
				System.out.println(nome + " desconectou.");
			} finally {
				synchronized (Servidor.class) {
					conectados.remove(this);
				}
			}
		}
	}
}
