package shopstub;

/**
 * The shop's calls for this area of the app; each is registered with its path.
 */
class AccountHandlers {

    static void register(ShopServer server) {
        ShopState state = server.state();
    }
}
