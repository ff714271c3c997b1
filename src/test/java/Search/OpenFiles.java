package Search;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Tells whether this process still holds a file open, from the links in /proc/self/fd. */
class OpenFiles
{
    static boolean isOpen(String file) throws IOException
    {
        Path real = Paths.get(file).toRealPath();
        try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd")))
        {
            for (Path descriptor : descriptors)
                if (Files.isSymbolicLink(descriptor) && Files.readSymbolicLink(descriptor).equals(real))
                    return true;
        }
        return false;
    }
}
