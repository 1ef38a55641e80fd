insert into krf_application (app_id, app_name) values ('dfcc552b-62ef-11e2-a2e9-e8039a3b0793', 'GLAM')
