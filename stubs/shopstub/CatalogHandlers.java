package shopstub;

/**
 * The shop's calls for this area of the app; each is registered with its path.
 */
class CatalogHandlers {

    static void register(ShopServer server) {
        ShopState state = server.state();
    }
}
