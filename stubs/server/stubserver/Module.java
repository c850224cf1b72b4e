/* Part of the backend replacement (stubs/server): the areas of the server and their paths. */
package stubserver;

import java.util.Arrays;
import java.util.List;

/** One area of the server: registers its paths. */
public interface Module {
    void register(StubServer server);

    /** Every area the server answers. */
    static List<Module> all() {
        return Arrays.<Module>asList(
                new SessionModule(),
                new AuthModule(),
                new PubModule(),
                new ClubModule(),
                new EventModule(),
                new AtlasModule(),
                new VenueModule(),
                new FeedModule(),
                new PostModule(),
                new UserModule());
    }
}
