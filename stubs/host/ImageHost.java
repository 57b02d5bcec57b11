// Stand-in for the video site's thumbnail server: draws /vi/<id>/<quality>.jpg on 127.0.0.1.
package host;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.regex.*;
import javax.imageio.ImageIO;

public class ImageHost {
  static final Map<String, String> SIZES = Map.of("default", "120x90", "mqdefault", "320x180",
      "hqdefault", "480x360", "sddefault", "640x480", "maxresdefault", "1280x720");
  static final Pattern PATH = Pattern.compile("/vi/([\\w-]{11})/(\\w+)\\.jpg");

  /** Starts the host on the port (0: any) and gives its address. */
  public static String start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
      String size = m.matches() ? SIZES.get(m.group(2)) : null;
      if (size == null) {
        exchange.sendResponseHeaders(404, -1);
      } else {
        String[] wh = size.split("x");
        // Unlike the real thumbnail server, which serves frames from the video, this draws a plain
        // image of the listed size, labelled with the id and quality.
        BufferedImage image = new BufferedImage(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), BufferedImage.TYPE_INT_RGB);
        image.getGraphics().drawString(m.group(1) + " " + m.group(2), 8, image.getHeight() / 2);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        exchange.sendResponseHeaders(200, jpeg.size());
        jpeg.writeTo(exchange.getResponseBody());
      }
      exchange.close();
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public static void main(String[] args) throws IOException {
    System.out.println(start(Integer.parseInt(args[0])));
  }
}
