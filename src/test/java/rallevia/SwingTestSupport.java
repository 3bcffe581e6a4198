/*
 * Test steps run on the event thread through onEdt, which blocks until the step ends and rethrows
 * its exception. later starts steps that open modal windows and would otherwise block. waitFor
 * polls a condition on the event thread, and awaitWindow and closeMessage build on it to find the
 * windows those steps open.
 */
package rallevia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs test steps on the event thread and finds, reads and closes the windows the code opens.
 */
public class SwingTestSupport {

   public static <T> T onEdt(Callable<T> step) throws Exception {
      AtomicReference<T> result = new AtomicReference<>();
      AtomicReference<Exception> failure = new AtomicReference<>();
      // Exceptions from the step are caught inside and rethrown on the calling thread with their
      // own type, not wrapped by invokeAndWait.
      SwingUtilities.invokeAndWait(() -> {
         try {
            result.set(step.call());
         } catch (Exception e) {
            failure.set(e);
         }
      });
      if (failure.get() != null) {
         throw failure.get();
      }
      return result.get();
   }

   public static void run(Runnable step) throws Exception {
      onEdt(() -> {
         step.run();
         return null;
      });
   }

   /**
    * Starts a step that opens a modal window, without waiting for it to end.
    */
   public static void later(Runnable step) {
      // setVisible on a modal window does not return until the window closes, so an invokeAndWait
      // step would never finish.
      SwingUtilities.invokeLater(step);
   }

   public static void waitFor(BooleanSupplier condition) throws Exception {
      // Checks up to 100 times, 50 ms apart, which gives the 5 seconds in the message. Each check
      // runs on the event thread.
      for (int i = 0; i < 100; i++) {
         if (onEdt(condition::getAsBoolean)) {
            return;
         }
         Thread.sleep(50);
      }
      throw new AssertionError("condition not met in 5 s");
   }

   /**
    * The private field of the object, such as a component of a dialog.
    */
   public static <T> T field(Object owner, String name) {
      try {
         // getDeclaredField looks only at the object's own class, so a field declared in a
         // superclass fails with IllegalStateException.
         Field f = owner.getClass().getDeclaredField(name);
         f.setAccessible(true);
         return (T) f.get(owner);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * Waits for a shown window of exactly this class (a plain JDialog is a message box) and returns
    * it.
    */
   public static <T extends Window> T awaitWindow(Class<T> type) throws Exception {
      AtomicReference<T> found = new AtomicReference<>();
      waitFor(() -> {
         for (Window w : Window.getWindows()) {
            // Comparing the exact class keeps subclasses such as ConsumeDialog from matching
            // JDialog.class. With several matches, the last one listed is returned.
            if (w.getClass() == type && w.isShowing()) {
               found.set(type.cast(w));
            }
         }
         return found.get() != null;
      });
      return found.get();
   }

   /**
    * Waits for the error message box, closes it and returns its text.
    */
   public static String closeMessage() throws Exception {
      JDialog box = awaitWindow(JDialog.class);
      return onEdt(() -> {
         String text = String.valueOf(find(box, JOptionPane.class).getMessage());
         box.dispose();
         return text;
      });
   }

   /**
    * The first component of the type inside the container, depth first.
    */
   public static <T extends Component> T find(Container container, Class<T> type) {
      // Returns null when no component of the type is found at any depth.
      for (Component c : container.getComponents()) {
         if (type.isInstance(c)) {
            return type.cast(c);
         }
         if (c instanceof Container) {
            T inner = find((Container) c, type);
            if (inner != null) {
               return inner;
            }
         }
      }
      return null;
   }
}
