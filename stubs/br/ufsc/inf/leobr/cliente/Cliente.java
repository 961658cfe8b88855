package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Stand-in for the network framework's client, which no registry serves.
 * Connects by name to the stand-in server (br.ufsc.inf.leobr.servidor.Servidor), asks it for a
 * match, sends plays, and reports what arrives to an OuvinteCliente, in order, from one thread.
 */
public class Cliente {

	public static final int PORTA = 7077;

	private final OuvinteCliente ouvinte;
	private ObjectOutputStream saida;

	public Cliente(OuvinteCliente ouvinte) {
		this.ouvinte = ouvinte;
	}

	public void conectar(String nome, String servidor) throws IOException {
		Socket socket = new Socket(servidor, PORTA);
		saida = new ObjectOutputStream(socket.getOutputStream());
		enviar(nome);
		ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
		new Thread(() -> receber(entrada)).start();
	}

	public void iniciarPartida() throws IOException {
		enviar("iniciar");
	}

	public void enviarJogada(Jogada jogada) throws IOException {
		enviar(jogada);
	}

	private synchronized void enviar(Object objeto) throws IOException {
		if (saida == null) {
			throw new IOException("Não conectado ao servidor.");
		}
		saida.writeObject(objeto);
		saida.flush();
	}

	private void receber(ObjectInputStream entrada) {
		try {
			while (true) {
				Object objeto = entrada.readObject();
				if (objeto instanceof Jogada) {
					ouvinte.receberJogada((Jogada) objeto);
				} else if (objeto instanceof Object[]) {
					Object[] inicio = (Object[]) objeto;
					ouvinte.iniciarNovaPartida((Boolean) inicio[0], (String) inicio[1]);
				} else {
					ouvinte.receberMensagem((String) objeto);
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			ouvinte.receberMensagem("Conexão com o servidor encerrada.");
		}
	}
}
