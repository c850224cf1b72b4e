/* Part of the backend replacement (stubs/server): the session given at app start. */
package stubserver;

/** App start: /back/start keeps a known session or issues an anonymous one. */
class SessionModule implements Module {
    @Override
    public void register(StubServer server) {
        server.route("/back/start", req -> {
            Store.User user = req.store.sessionUser(req.param("userId"), req.param("ptToken"));
            return (user != null ? user : req.store.newSession()).session();
        });
    }
}
