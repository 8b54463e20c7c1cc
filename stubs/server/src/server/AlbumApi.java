package server;

/** Class photo albums and children's faces (the attendance host's face registration too). */
public class AlbumApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
