// Stand-in for a running host instance that serves the landlord plug-in's tenant resource.
// Run: java stubs/LandlordHost.java PORT TENANT_ID
// It answers GET /rest/landlord/1.0/tenant on localhost:PORT with {"id":"TENANT_ID"}; other paths get 404.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LandlordHost
{
    public static void main(final String[] args) throws IOException
    {
        final byte[] body = ("{\"id\":\"" + args[1] + "\"}").getBytes(StandardCharsets.UTF_8);
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange ->
        {
            if (!exchange.getRequestURI().getPath().equals("/rest/landlord/1.0/tenant"))
            {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
    }
}
