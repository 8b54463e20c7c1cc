package server;

/** Children's arrivals, departures and leave. */
public class AttendanceApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
