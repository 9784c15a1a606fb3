package com.cmcm.onews.request;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs execute() and then always finish(), rethrowing every IOException as RequestException so
 * that call() declares no checked exception.
 */
public abstract class IoCallable
  implements Callable
{
  protected IoCallable() {}
  
  protected abstract Object execute() throws IOException;
  
  protected abstract void finish()
    throws IOException;
  
  @Override
  public Object call()
  {
    // Set before rethrowing, so the finally block leaves the execute() failure in place.
    boolean thrown = false;
    try
    {
      return execute();
    }
    catch (RequestException e)
    {
      thrown = true;
      throw e;
    }
    catch (IOException e)
    {
      thrown = true;
      throw new RequestException(e);
    }
    finally
    {
      // A failure in finish() is only reported when execute() did not already fail with an I/O error
      try
      {
        finish();
      }
      catch (IOException e)
      {
        if (!thrown) {
          throw new RequestException(e);
        }
      }
    }
  }
}
