/*
 * Base for handlers that turn a named action plus evaluated arguments into an EvalValue;
 * subclasses build values in createCommand, while execute only reports errors.
 */
package app.measurement.internal;

import eval.EvalContext;
import java.util.ArrayList;
import java.util.List;
import support.CommandParser;

public abstract class CommandHandler {
  public final List<Command> commands = new ArrayList<>();

  public abstract EvalValue createCommand(String action, EvalContext context, List<EvalValue> arguments);

  /**
   * Never returns: an action whose parsed form is in commands raises UnsupportedOperationException
   * naming the action, and any other raises IllegalArgumentException.
   */
  public final EvalValue execute(String action) {
    if (this.commands.contains(CommandParser.parse(action))) {
      String valueOf = String.valueOf(action);
      throw new UnsupportedOperationException(valueOf.length() != 0 ? "Command not implemented: ".concat(valueOf) : new String("Command not implemented: "));
    }
    throw new IllegalArgumentException("Command not supported");
  }
}
