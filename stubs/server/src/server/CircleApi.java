package server;

/** The class circle: posts, likes, comments and reminders. */
public class CircleApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
