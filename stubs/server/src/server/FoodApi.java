package server;

/** The children's recipes. */
public class FoodApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
