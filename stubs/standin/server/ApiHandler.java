/*
 * Part of the dating API server's stand-in: hands each request to the server.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.HttpURLConnection;

class ApiHandler implements HttpHandler {
    final ApiServer server;

    ApiHandler(ApiServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            server.handle(exchange);
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_BAD_REQUEST, -1);
            exchange.close();
        }
    }
}
