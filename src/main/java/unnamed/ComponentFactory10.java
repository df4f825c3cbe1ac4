/*
 * Turns a CertificateKeys value into a ChangeSource. build checks the key against a fixed chain of
 * comparisons and hands the NamedSource to a private creator. For EP it returns the tracker
 * itself, and for the radio keys it asks createWith for the PRIMARY binding. Each creator gathers
 * its parts through create or createWith from the superclass, casts them to the types its
 * product's constructor takes, and builds that product. Several creators request keys that build
 * itself serves, such as MSH_1, STATUS_MONITOR_PAGE and STATUS_MONITOR_PAGE_CONFIG, so the keys
 * form a dependency chain that must stay free of cycles. A part of an unexpected type makes its
 * cast throw ClassCastException.
 */
package unnamed;

/**
 * Builds common truth modules
 */
public abstract class ComponentFactory10 extends AbstractComponentFactory
{
    //Constructor
    public ComponentFactory10(Session cache, TerminalType session, 
            Context portCtx, Binding binding, 
            TreeNode2 module, ConfigurationSink settings)
    {
        // No fields of its own; everything the creators use is reached through inherited calls
        // such as createWith, create and getTracker.
        super(cache, session, portCtx, binding, module, settings);
    }
    
    
    //Methods
     
    public ChangeSource build(CertificateKeys key, NamedSource ma)
    {
        // Stays null when no branch matches, so build returns null for any key not listed here and
        // callers must check for it.
        ChangeSource result = null;

        // Keys are compared by identity with ==, so only the constants themselves match; the first
        // matching branch wins.
        if(key == CertificateKeys.EVENT_STATUS)
        {
            result = createDi(ma);
        }
        else if(key == CertificateKeys.MODEL_VIEW)
        {
            result = createGw(ma);
        }
        else if(key == CertificateKeys.STM1N_TP_CHECK2)
        {
            result = createRq(ma);
        }
        else if(key == CertificateKeys.EP)
        {
            // EP builds nothing: the tracker is returned as it is and ma is ignored.
            result = getTracker();
        }
        else if(key == CertificateKeys.PORT_STATUS)
        {
            result = createSe(ma);
        }
        
        else if(key == CertificateKeys.STATUS_MONITOR_PAGE)
        {
            result = createJ(ma);
        }
        else if(key == CertificateKeys.STATUS_MONITOR_PAGE_CONFIG)
        {
            result = createBH(ma);
        }
        else if(key == CertificateKeys.STM1N_NET_CONFIG)
        {
            result = createAB(ma);
        }
        else if(key == CertificateKeys.MSH_1)
        {
            result = createIP(ma);
        }
        else if(key == CertificateKeys.PRODUCT_ID)
        {
            result = createGn(ma);
        }
        else if(key == CertificateKeys.IL_PART2_NON_PWR)
        {
            result = createRm(ma);
        }
        else if(key == CertificateKeys.SINGLE_CHOICE2)
        {
            result = createR(ma);
        }
        else if(key == CertificateKeys.MULTIPLEX_ENTITY)
        {
            result = createBM(ma);
        }
        else if(key == CertificateKeys.MODULATION || key == CertificateKeys.TX_POWER
                || key == CertificateKeys.BAND_SPACING || key == CertificateKeys.AGC_MONITOR
                || key == CertificateKeys.POLARITY || key == CertificateKeys.CHANNEL_MONITOR
                || key == CertificateKeys.COMPONENT_TITLED)
        {
            // A link's radio settings and tributary lines (its Plug-ins page) and its controls as
            // a side of a ring are its primary unit's.
            result = createWith(key, BindingTypes.PRIMARY);
        }
        
        return result;
    }

    
    
    /**
     * Final, so subclasses cannot change it; the cast throws ClassCastException when the tracker
     * is not an InterfaceConfig. createAB passes the result on to ConfigPanel2.
     */
    public final InterfaceConfig getContext()
    {
        return (InterfaceConfig)getTracker();
    }
    
    
    
    //Privates
    
    private ChangeSource createDi(NamedSource ma)
    {
        // The LOCAL binding of PORT_STATUS is the face. CircuitPort requires the PRIMARY controller
        // (the link's primary unit); the SECONDARY one is absent on a link without a secondary.
        ValueSource face =
            (ValueSource)createWith(CertificateKeys.PORT_STATUS, BindingTypes.LOCAL);
        
        // The SECONDARY controller is fetched before the PRIMARY one, but CircuitPort receives
        // them in the opposite order: face, primary, secondary.
        FrameController secDi =
            (FrameController)createWith(CertificateKeys.EVENT_STATUS, BindingTypes.SECONDARY);

        FrameController primDi =
                (FrameController)createWith(CertificateKeys.EVENT_STATUS, BindingTypes.PRIMARY);
        
        
        return new CircuitPort(ma.getTitle(),
                face, primDi, secDi, ma);
    }
    
    
    /**
     * Creates an AlarmOutputPanel
     * @param ma
     * @return an AlarmOutputPanel
     */
    private ChangeSource createGw(NamedSource ma)
    {
        // Two MODEL_VIEW parts, SECONDARY and PRIMARY, are cast to ComponentFactory3 and passed to
        // AlarmOutputPanel with the secondary first.
        ComponentFactory3 ahbPart2 =
            (ComponentFactory3)createWith(CertificateKeys.MODEL_VIEW, BindingTypes.SECONDARY);
        
        ComponentFactory3 ahb =
            (ComponentFactory3)createWith(CertificateKeys.MODEL_VIEW, BindingTypes.PRIMARY);
        

        // STM1N_NET_CONFIG is requested twice, as a ViewModel under PROFILE and as a
        // ComponentFactory3 under DEFAULT, so each binding has to yield its own type.
        ViewModel profModel =
            (ViewModel)createWith(CertificateKeys.STM1N_NET_CONFIG, BindingTypes.PROFILE);
        
        ComponentFactory3 peerCBChild =
            (ComponentFactory3)createWith
                (CertificateKeys.STM1N_NET_CONFIG, BindingTypes.DEFAULT);
        
        // MP_1_NORTH_RADIO is not a key that build handles; its DEFAULT binding is cast to
        // ProtectionModule.
        ProtectionModule profLink =
            (ProtectionModule)createWith
                (CertificateKeys.MP_1_NORTH_RADIO, BindingTypes.DEFAULT);
        
        return new AlarmOutputPanel(ma, ahbPart2, ahb, profModel,
                peerCBChild, profLink);
    }
    


    /**
     * Creates an PathMatchChecker
     * @param ma
     * @return an PathMatchChecker
     */
    private ChangeSource createRq(NamedSource ma)
    {
        // The assert runs only when assertions are enabled. Without them, a tracker that is not an
        // AbstractLink reaches the cast below and throws ClassCastException instead.
        assert getTracker() instanceof AbstractLink;
        
        return new PathMatchChecker(ma.getTitle(),
                (AbstractLink)getTracker(), ma);
    }
    
    

    /**
     * Creates an DualChannelPanel
     * @param ma
     * @return an DualChannelPanel
     */
    private ChangeSource createSe(NamedSource ma)
    {
        // west comes from the SECONDARY binding and east from the PRIMARY one. The panel requires
        // its first source, so east (the link's primary unit) goes first.
        ValueSource west =
            (ValueSource)
                createWith(CertificateKeys.PORT_STATUS, BindingTypes.SECONDARY);
        
        ValueSource east =
            (ValueSource)
                createWith(CertificateKeys.PORT_STATUS, BindingTypes.PRIMARY);
        
        return new DualChannelPanel(ma.getTitle(), east, west, ma);
    }
    
    
    
    /**
     * Creates an StatusMonitor
     * @param ma
     * @return an StatusMonitor
     */
    private ChangeSource createIP(NamedSource ma)
    {
        // Built from the terminal's protection pairs (SINK), with the tracker as InterfaceConfig for context.
        RouteSet model =
            (RouteSet)
                createWith(CertificateKeys.SINK, BindingTypes.PARENT);
        
        
        // Cast directly rather than through getContext, with the same effect and the same
        // ClassCastException on a tracker of another type.
        InterfaceConfig context = (InterfaceConfig)getTracker();
        
        return new StatusMonitor(ma.getTitle(), model, context, ma);
    }
    
    
    
    /**
     * Creates an StatusPanel2 with its ProtectionStatusPage
     * @param ma
     * @return an StatusPanel2
     */
    private ChangeSource createJ(NamedSource ma)
    {
        // build maps MSH_1 to createIP, which returns a StatusMonitor; createBH and createGn
        // request the same key.
        StatusMonitor parent =
            (StatusMonitor)create(CertificateKeys.MSH_1);
        
        ProtectionStatusPage cons =
            new ProtectionStatusPage(ma, getTimeSource(),
                    getSettings(), parent);
        
        cons.setTitle(ma.getTitle());
        // Title and rate are set on the page before it is handed to StatusPanel2; createBH uses
        // 4000 for its ParameterSetPanel.
        cons.setRate(5000);
        
        DualComponentHolder cfgHolder =
            (DualComponentHolder)createWith
                (CertificateKeys.IL_PART_2_EQUIPMENT_CBS, BindingTypes.CONFIG);
        

        // The panel also receives the tracker's children from getChildren2.
        StatusPanel2 phym = new StatusPanel2(ma,
                parent, cons, cfgHolder, 
                getTracker().getChildren2());

        // The model is attached after construction because ColumnLayoutModel takes the panel
        // itself as an argument, so the panel has to exist first.
        phym.setModel(new ColumnLayoutModel(ma.getTitle(), 
            getTimeSource(), getSettings(), phym));
        
        return phym;
    }
    

    /**
     * build maps STATUS_MONITOR_PAGE_CONFIG to this method; createAB and createGn cast what create
     * returns for that key to ConfigurationModel.
     */
    private ChangeSource createBH(NamedSource ma)
    {
        StatusMonitor parent =
            (StatusMonitor)create(CertificateKeys.MSH_1);
        

        ParameterSetPanel cons =
            new ParameterSetPanel(ma, parent,
                    getTimeSource(), getSettings());
        
        cons.setRate(4000);
        return cons;
    }
    
    
    
    
    /**
     * Creates an ConfigPanel2
     * @param ma
     * @return an ConfigPanel2
     */
    private ChangeSource createAB(NamedSource ma)
    {
        // Depends on STATUS_MONITOR_PAGE_CONFIG, STATUS_MONITOR_PAGE and EVENT_STATUS. None of these
        // may in turn need STM1N_NET_CONFIG, or building would loop.
        ConfigurationModel cma =
            (ConfigurationModel)
                create(CertificateKeys.STATUS_MONITOR_PAGE_CONFIG);
        
        // build maps STATUS_MONITOR_PAGE to createJ, whose StatusPanel2 is the type this cast
        // expects.
        StatusPanel2 phym =
            (StatusPanel2)create(CertificateKeys.STATUS_MONITOR_PAGE);
        
        DualComponentHolder cfgHolder =
            (DualComponentHolder)
                createWith(CertificateKeys.IL_PART_2_EQUIPMENT_CBS, BindingTypes.CONFIG);
        

        // Unlike createDi, EVENT_STATUS is requested through create without an explicit binding.
        FrameController secDi =
            (FrameController)
                create(CertificateKeys.EVENT_STATUS);
        
        
        // getContext supplies the tracker, already cast to InterfaceConfig.
        return new ConfigPanel2(ma, cma, phym,
                cfgHolder, getContext(), secDi);
    }
    
    
    
    /**
     * Creates an ProductIdPanel
     * @param ma
     * @return an ProductIdPanel
     */
    private ChangeSource createGn(NamedSource ma)
    {
        // Uses the same STATUS_MONITOR_PAGE_CONFIG and MSH_1 parts as createAB and createJ, plus
        // two IL_PART_2 parts under the DEFAULT binding.
        ConfigurationModel mux =
            (ConfigurationModel)create(CertificateKeys.STATUS_MONITOR_PAGE_CONFIG);

        StatusMonitor orderedList =
            (StatusMonitor)create(CertificateKeys.MSH_1);

        TributaryHost fp =
            (TributaryHost)
                createWith
                    (CertificateKeys.IL_PART_2_EQUIPMENT, BindingTypes.DEFAULT);
        
        ModelView lm =
            (ModelView)
                createWith(CertificateKeys.IL_PART_2_E1_GROUP, BindingTypes.DEFAULT);
                        
        
        // The tracker is cast to TrackedEquipment here, as in createBM, and not to InterfaceConfig
        // as in createIP and createR.
        return new ProductIdPanel(ma.getTitle(), orderedList, 
                mux, fp, lm, (TrackedEquipment)getTracker(), ma);
    }
    
    
    
    /**
     * Creates an CombinedTableModel
     * @param ma
     * @return an CombinedTableModel
     */
    private ChangeSource createRm(NamedSource ma)
    {
        // Three kinds of part (E1_PORTS, E1_PORTS_VIEW, TABLE_VIEW) are fetched for SECONDARY
        // first, then the same three for PRIMARY.
        PortModel nwPi = (PortModel)createWith
            (CertificateKeys.E1_PORTS, BindingTypes.SECONDARY);
              
        PortModelView inv =
            (PortModelView)
                createWith(CertificateKeys.E1_PORTS_VIEW, BindingTypes.SECONDARY);
            
        Metrics decoder =
            (Metrics)createWith
            (CertificateKeys.TABLE_VIEW, BindingTypes.SECONDARY);

        
        PortModel nwPi2 =
            (PortModel)createWith(CertificateKeys.E1_PORTS, BindingTypes.PRIMARY);
              
        PortModelView inv2 =
            (PortModelView)createWith(CertificateKeys.E1_PORTS_VIEW, BindingTypes.PRIMARY);
        
        Metrics decoder2 =
            (Metrics)createWith(CertificateKeys.TABLE_VIEW, BindingTypes.PRIMARY);
            
        
        // CombinedTableModel takes them as secondary and primary pairs per kind: nwPi with nwPi2,
        // inv with inv2, decoder with decoder2.
        return new CombinedTableModel(ma.getTitle(),
                nwPi, nwPi2, inv, inv2, decoder, decoder2, ma);
    }

    
    
    /**
     * Creates an MultiplexEntityPanel
     * @param ma
     * @return an MultiplexEntityPanel
     */
    private ChangeSource createBM(NamedSource ma)
    {
        CompatibilityFilter sw =
            (CompatibilityFilter)
                createWith(CertificateKeys.SDH_CONFIG, BindingTypes.DEFAULT);
        
        // Here east comes from SECONDARY and west from PRIMARY, the reverse of the east and west
        // in createSe.
        ChannelConfig east =
            (ChannelConfig)
                createWith(CertificateKeys.NETWORK_PI, BindingTypes.SECONDARY);
                        
        ValueSource semm1CbPi =
            (ValueSource)
                createWith(CertificateKeys.SEMM_1_CB_PI, BindingTypes.SECONDARY);
        
        ChannelConfig west =
            (ChannelConfig)
                createWith(CertificateKeys.NETWORK_PI, BindingTypes.PRIMARY);
                        
        ValueSource semm1CbPi2 =
            (ValueSource)
                createWith(CertificateKeys.SEMM_1_CB_PI, BindingTypes.PRIMARY);

        // Arguments run sw, then the tracker, then the SECONDARY pair (east, semm1CbPi), then the
        // PRIMARY pair (west, semm1CbPi2).
        return new MultiplexEntityPanel(ma, sw, (TrackedEquipment)getTracker(),
                east, semm1CbPi, west, semm1CbPi2);
    }
        
        
    /**
     * Creates an RangeSettingPanel
     * @param ma the module assembly in which we reside
     * @return an RangeSettingPanel
     */
    private ChangeSource createR(NamedSource ma)
    {
        // The same SINK part under PARENT that createIP builds its StatusMonitor from.
        RouteSet model =
            (RouteSet)
                createWith(CertificateKeys.SINK, BindingTypes.PARENT);
        
        InterfaceConfig context = (InterfaceConfig)getTracker();
        // Unlike createIP, the panel gets only context.getElement() and not the InterfaceConfig
        // itself.
        return new RangeSettingPanel(ma.getTitle(), model,
                context.getElement(), ma);
    }

    
}
