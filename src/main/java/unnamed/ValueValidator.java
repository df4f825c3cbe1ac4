package unnamed;

/**
    Validates data fields for logical input.

    */
public interface ValueValidator{

        /**
            Determines whether the name associated with a field is logical
            and/or correct for display purposes.

            @param name  the name to test for correctness
            @return       <code>true</code> if the name is correct for the field
            */
        boolean isValidName(String name);


        /**
            Determines whether the value associated with a field is logical
            and/or correct for storage purposes.

            @param value  the value to test for correctness
            @return       <code>true</code> if the value is correct for the field
            */
        boolean isValidValue(String value);

}
