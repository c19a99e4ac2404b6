package oracle.rat.tfa;

/**
 * The daemon's listener: the SSL accept loop of ReceiverConnectionAcceptorSSL on the socket port,
 * handing each connection to a MessageHandler until the thread is interrupted.
 */
public class ConnectionAcceptor extends ReceiverConnectionAcceptorSSL {
}
