package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * Stand-in for the network framework's client, which no registry serves.
 * Marker for what one player sends to the other; it crosses the network as a serialized Java
 * object.
 */
public interface Jogada extends Serializable {
}
